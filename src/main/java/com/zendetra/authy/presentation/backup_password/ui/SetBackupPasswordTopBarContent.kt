package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Back arrow of the set backup password screen. Leaving here means no backup key was created, so
 * the skip is reported before going back.
 */
@Composable
internal fun SetBackupPasswordTopBarContent(
    viewModel: BackupPasswordComposeViewModel,
    onBackPressed: () -> Unit
) {
    IconButton(
        onClick = {
            viewModel.sendBackUpSkippedEvent()
            onBackPressed()
        },
        modifier = Modifier.testTag("backupKeyScreen_backButton")
    ) {
        BackupKeyAccountabilityBackIcon()
    }
}
