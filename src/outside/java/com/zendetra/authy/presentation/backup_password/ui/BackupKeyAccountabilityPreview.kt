package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.Composable

/**
 * Renders the screen with a fixed sample password and no-op handlers, so every action it reports
 * is ignored.
 */
internal val BackupKeyAccountabilityPreview: @Composable () -> Unit = {
    BackupKeyAccountabilityScreen(
        password = "Aa@1234567890",
        onClickCloseDialog = BackupKeyPreviewCallback1,
        onClickUnderstandDialog = BackupKeyPreviewCallback2,
        onCopy = BackupKeyPreviewCallback3,
        onClickContinue = BackupKeyPreviewCallback4,
        onClickCheckBox = BackupKeyPreviewCallback5,
        onBack = BackupKeyPreviewCallback6
    )
}
