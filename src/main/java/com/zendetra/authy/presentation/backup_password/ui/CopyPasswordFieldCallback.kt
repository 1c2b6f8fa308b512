package com.zendetra.authy.presentation.backup_password.ui

/**
 * Explicitly typed no-op, passed as onCopied in the not-yet-copied field preview.
 */
internal val CopyPasswordFieldCallback: () -> Unit = {}
