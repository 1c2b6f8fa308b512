package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Back arrow of the backup key screen. Like the system back, it reports the press and shows the
 * implication modal instead of leaving.
 */
@Composable
internal fun BackupKeyTopBarContent(
    onBackPressed: () -> Unit,
    onShowImplicationModal: () -> Unit
) {
    IconButton(
        onClick = {
            onBackPressed()
            onShowImplicationModal()
        },
        modifier = Modifier.testTag("backupKeyScreen_backButton")
    ) {
        BackupKeyAccountabilityBackIcon()
    }
}
