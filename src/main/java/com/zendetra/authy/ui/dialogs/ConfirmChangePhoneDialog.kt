/*
 * Shows a Compose confirmation dialog that asks the user to accept a change of phone number.
 * showDialog puts the composable into a host ComposeView with a new show value each time, and a
 * new value resets the remembered visibility flag. The dialog is built with AuthyDialog.Builder,
 * with the phone number in bold inside the message. Accept, cancel and back press each hide the
 * dialog before running their callback.
 */
package com.zendetra.authy.ui.dialogs

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy.R
import com.zendetra.authy.ui.common.buildBoldAnnotatedString
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_ui_components.dialog.AuthyDialog
import com.zendetra.authy_ui_components.util.AnnotatedText

object ConfirmChangePhoneDialog {

    /**
     * One counter is shared by all hosts; the postfix increment passes 1 on the first call, then
     * 2, and so on.
     */
    private var showKey: Int = 1

    fun showDialog(
        composeView: ComposeView,
        phoneNumber: String,
        accepted: () -> Unit,
        denied: () -> Unit
    ) {
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ConfirmChangePhoneDialogView(phoneNumber, accepted, denied, showKey++)
            }
        }
    }

}

@Composable
fun ConfirmChangePhoneDialogView(
    phoneNumber: String,
    accepted: () -> Unit,
    denied: () -> Unit,
    show: Int,
) {
    AuthyComposableTheme {
        // A new value of show makes the dialog visible again
        val showDialog = remember(show) { mutableStateOf(true) }
        if (showDialog.value) {
            // The description takes the accept label as a format argument, so it names the same
            // text shown on the positive button. Cancel and back press both hide the dialog and
            // call denied, so the caller cannot tell them apart.
            AuthyDialog.Builder(
                icon = R.drawable.ic_phone_number_changed,
                title = stringResource(R.string.confirm_change_phone_dialog_title),
                message = AnnotatedText.Annotated(
                    buildBoldAnnotatedString(stringResource(R.string.confirm_change_phone_dialog_message, phoneNumber),
                        phoneNumber)
                ),
                description = stringResource(R.string.confirm_change_phone_dialog_description, stringResource(R.string.accept)),
                positiveActionText = stringResource(R.string.accept),
                onPositiveAction = {
                    showDialog.value = false
                    accepted()
                },
                negativeActionText = stringResource(R.string.dialogs_cancel),
                onNegativeAction = {
                    showDialog.value = false
                    denied()
                },
                dismissOnBackPress = true,
                onDismissRequest = {
                    showDialog.value = false
                    denied()
                }
            ).Dialog()
        }
    }
}

/**
 * Uses empty callbacks and a show value of 1, so the preview renders the dialog as visible.
 */
@Preview
@Composable
private fun previewConfirmChangePhoneDialog() {
    ConfirmChangePhoneDialogView("+1 123456789", {}, {}, 1)
}
