package com.zendetra.authy.presentation.backup_password.ui

/**
 * Explicitly typed no-op, passed to ImplicationModal as onDismiss in its preview.
 */
internal val ImplicationModalDismissCallback: () -> Unit = {}
