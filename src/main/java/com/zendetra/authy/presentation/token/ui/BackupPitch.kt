package com.zendetra.authy.presentation.token.ui

/**
 * Defines the behavior to show from the app for the backup feature.
 * - None: No backup pitch is shown.
 * - ShowBackupDialog: A backup dialog is shown.
 * - ShowBackupSnackbar: A backup snackbar is shown.
 */
sealed class BackupPitch {
    /**
     * These are singletons, so callers can match them in when without else branches.
     */
    object None : BackupPitch()
    object ShowBackupDialog : BackupPitch()
    object ShowBackupSnackbar : BackupPitch()
}
