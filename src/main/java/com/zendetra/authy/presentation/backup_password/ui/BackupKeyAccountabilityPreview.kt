/*
 * Composable lambda that renders BackupKeyAccountabilityScreen with a fixed password string and
 * the six BackupKeyPreview callbacks. Each callback ignores its call, so no interaction reaches a
 * handler outside the screen.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.Composable

internal val BackupKeyAccountabilityScreenPreviewContent: @Composable () -> Unit = {
    BackupKeyAccountabilityScreen(
        password = "Aa@1234567890",
        onImplicationModalDismissed = BackupKeyPreviewModalDismissCallback,
        onImplicationAgreed = BackupKeyPreviewAgreeCallback,
        onCopied = BackupKeyPreviewCopyCallback,
        onCheckboxChanged = BackupKeyPreviewCheckboxCallback,
        onDonePressed = BackupKeyPreviewDoneCallback,
        onBackPressed = BackupKeyPreviewBackCallback
    )
}
