/*
 * Binds a Compose backup key info modal to a ComposeView, shown only while the given state is
 * true; both modal actions reset that state, and the second then also invokes onLinkClicked.
 */
package com.zendetra.authy.activities.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

fun setBackupKeyInfoModalVisible(
    composeView: ComposeView,
    showDialogFlagState: MutableState<Boolean>,
    onLinkClicked: () -> Unit
) {
    composeView.setContent {
        if (showDialogFlagState.value) {
            BackupKeyInfoModal(
                { showDialogFlagState.value = false },
                {
                    showDialogFlagState.value = false
                    onLinkClicked()
                }
            )
        }
    }
}
