package com.zendetra.authy.presentation.backup_password.ui

/**
 * Does nothing when invoked; the screen preview passes it as onImplicationAgreed.
 */
internal val BackupKeyPreviewAgreeCallback = { }
