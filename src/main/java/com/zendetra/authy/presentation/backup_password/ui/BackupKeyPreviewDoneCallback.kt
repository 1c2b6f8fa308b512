package com.zendetra.authy.presentation.backup_password.ui

/**
 * Does nothing when invoked; the screen preview passes it as onDonePressed.
 */
internal val BackupKeyPreviewDoneCallback = { }
