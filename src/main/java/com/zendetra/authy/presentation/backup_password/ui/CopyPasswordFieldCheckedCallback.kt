package com.zendetra.authy.presentation.backup_password.ui

/**
 * Explicitly typed no-op, passed as onCopied in the copied-state field preview.
 */
internal val CopyPasswordFieldCheckedCallback: () -> Unit = {}
