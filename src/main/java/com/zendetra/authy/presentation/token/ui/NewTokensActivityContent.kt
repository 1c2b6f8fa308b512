/*
 * Builds the token screen's Compose UI: the token list plus dialogs for in-app notices, token
 * deletion, password sync and enabling backup. Inputs arrive as constructor State objects and view
 * model values, and each dialog action goes back to the view model or the activity.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.zendetra.authy.R
import com.zendetra.authy.ui.dialogs.InAppNoticeDialog
import com.zendetra.authy_theme.SetContentBackground
import com.zendetra.authy_theme.SetNavigationBarTheme
import com.zendetra.common.feature_flag.InAppNotice

internal class NewTokensActivityContent(
    private val darkMode: Boolean,
    private val inAppNotice: InAppNotice?,
    private val activity: NewTokensActivity,
    private val tokensScreenState: State<UiTokensState>,
    private val swipeEducationState: State<UiSwipeEducationState>,
    private val showEnableBackup: State<Boolean>,
    private val showStopBackupReminderOption: State<Boolean>,
) {

    @Composable
    fun Content() {
        SetNavigationBarTheme(!darkMode)
        SetContentBackground(color = MaterialTheme.colors.background)

        // Shared by NewTokensContent and DeleteAuthenticatorTokenDialog; the confirm callback
        // marks the held token for deletion, then resets this to null.
        val tokenToBeRemoved = remember { mutableStateOf<TokenDeletion?>(null) }
        // remember keeps the same passwordSynced reference across recompositions; the
        // PasswordSyncedDialog callback sets it back to false.
        val showPasswordSyncedState = remember { activity.viewModel.passwordSynced }

        PreventFontSizeChangingContent {
            NewTokensContent(
                activity = activity,
                tokensScreenState = tokensScreenState,
                tokenDeletion = tokenToBeRemoved,
                swipeEducationState = swipeEducationState,
            )
        }

        // Because && short-circuits, shouldShowInAppNotice is called only when a notice was
        // supplied.
        if (inAppNotice != null && activity.viewModel.shouldShowInAppNotice()) {
            InAppNoticeDialog(
                inAppNotice.isActive,
                inAppNotice.title,
                inAppNotice.message
            )
        }

        // Confirming with nothing pending skips markTokenForDeletion and only clears the state.
        DeleteAuthenticatorTokenDialog(
            tokenDeletion = tokenToBeRemoved,
            deleteConfirmation = {
                tokenToBeRemoved.value?.let { token -> activity.viewModel.markTokenForDeletion(token.token.uniqueId) }
                tokenToBeRemoved.value = null
            }
        )

        PasswordSyncedDialog(showPasswordSyncedState) {
            activity.viewModel.passwordSynced.value = false
        }

        EnableBackupDialog(
            showEnableBackup = showEnableBackup.value,
            negativeButtonText = when {
                // The same flag picks the button text and whether the negative click stops
                // reminders.
                showStopBackupReminderOption.value -> activity.getString(R.string.enable_backup_dialog_hide_forever)
                else -> activity.getString(R.string.skip)
            },
            positiveButtonClick = {
                activity.viewModel.sendEnableBackupDialogAcceptedEvent()
                activity.openBackupPasswordScreen(true)
            },
            negativeButtonClick = {
                activity.viewModel.sendEnableBackupDialogSkippedEvent()
                if (showStopBackupReminderOption.value) {
                    // Runs only with the stop option, after the skipped event is sent, so that
                    // click sends both the skipped and stopped events.
                    activity.viewModel.stopBackupReminderDialogs()
                    activity.viewModel.sendEnableBackupDialogStoppedEvent()
                }
            },
            onClose = {
                activity.viewModel.sendEnableBackupDialogSkippedEvent()
            },
            onDismiss = {
                activity.viewModel.setEnableBackupDialogShown()
            }
        )
    }

}
