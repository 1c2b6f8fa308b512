package com.zendetra.authy.ui.dialogs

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

/**
 * Shows the phone change confirmation; pass a different show value to reopen it after it was
 * closed.
 */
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
        // Once closed, the dialog stays hidden until show changes, even when the caller
        // recomposes.
        if (showDialog.value) {
            // Every close path hides the dialog before calling back, and a dismiss request counts
            // as a denial, so denied runs for it too.
            AuthyDialog.Builder(
                icon = R.drawable.ic_phone_number_changed,
                title = stringResource(R.string.confirm_change_phone_dialog_title),
                message = AnnotatedText.Annotated(
                    stringResource(R.string.confirm_change_phone_dialog_message, phoneNumber)
                        .buildBoldAnnotatedString(phoneNumber)
                ),
                warning = stringResource(R.string.confirm_change_phone_dialog_description, stringResource(R.string.accept)),
                primaryButtonText = stringResource(R.string.accept),
                primaryButtonClick = {
                    showDialog.value = false
                    accepted()
                },
                secondaryButtonText = stringResource(R.string.dialogs_cancel),
                secondaryButtonClick = {
                    showDialog.value = false
                    denied()
                },
                isCancelable = true,
                dismissRequest = {
                    showDialog.value = false
                    denied()
                }
            ).Dialog()
        }
    }
}

@Preview
@Composable
private fun previewConfirmChangePhoneDialog() {
    ConfirmChangePhoneDialogView("+1 123456789", {}, {}, 1)
}
