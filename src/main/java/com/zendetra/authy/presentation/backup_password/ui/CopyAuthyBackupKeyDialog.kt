/*
 * Shows a backup password in a dialog and lets the user copy it. The password is masked except for
 * its last four characters. CopyAuthyBackupKeyDialog puts a rounded Surface inside a Dialog. It
 * passes the password, creation date, three callbacks and a remembered copied flag to
 * CopyAuthyBackupKeyDialogContent. CopyPasswordField draws the masked text next to a copy button.
 * Tapping the button sends the full password to the clipboard helper, shows a toast and then calls
 * onCopied.
 */
package com.zendetra.authy.presentation.backup_password.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.zendetra.authy.R
import com.zendetra.authy.util.ActivityHelper
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_theme.primaryColorLight

/**
 * Builds the dialog shell. All visible content and callback wiring is left to
 * CopyAuthyBackupKeyDialogContent, which receives every parameter unchanged.
 */
@Composable
fun CopyAuthyBackupKeyDialog(
    password: String,
    passwordCreationDate: String,
    onCopied: () -> Unit,
    onSkipped: () -> Unit,
    onDialogDismiss: () -> Unit,
) {
    // Kept in remember so it survives recomposition while the dialog stays in the composition.
    // Because it is a MutableState, any write made by the content triggers recomposition of the
    // readers.
    val copied = remember { mutableStateOf(false) }

    // The dismiss request is ignored, so a back press or an outside tap does not close the dialog.
    // It disappears only when the caller stops composing it.
    Dialog(
        onDismissRequest = { },
        content = {
                Surface(
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.backup_password_dialog_border_radius)),
                content = {
                    CopyAuthyBackupKeyDialogContent(
                        password = password,
                        onCopied = onCopied,
                        onSkipped = onSkipped,
                        onDialogDismiss = onDialogDismiss,
                        copied = copied,
                        passwordCreationDate = passwordCreationDate
                    )
                }
            )
        },
    )
}

/**
 * Expects a password of at least four characters, since both the mask length and the substring
 * subtract four from its length.
 */
@Composable
fun CopyPasswordField(
    password: String,
    onCopied: () -> Unit,
) {
    val context = LocalContext.current
    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the onClick lambda.
    val toastMessage = stringResource(R.string.backup_key_dialog_copy_toast)

    // Mask everything except the last four characters
    val starString = if ((password.length > 15)) "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022..." else ("\u2022".repeat(password.length - 4))
    // For the eleven-character preview password, the mask above is seven bullets and this is
    // "DY6T". A twenty-character password instead gets the fixed ten bullets plus "..." before its
    // last four.
    val lastDigits = password.substring(password.length - 4, password.length)

    Row(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.backup_password_dialog_row_top_padding),
                bottom = dimensionResource(R.dimen.backup_password_dialog_row_bottom_padding)
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text box all the row width left after the fixed-width button, and
        // its height matches the button's size.
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.copy_backup_password_text_background))
                .height(dimensionResource(R.dimen.backup_password_dialog_copy_button_size))
                .weight(weight = 1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.backup_password_screen_default_padding),
                        end = dimensionResource(R.dimen.backup_password_screen_default_padding)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = starString, textAlign = TextAlign.Center)
                Text(text = lastDigits, textAlign = TextAlign.Center)
            }
        }

        // A square button of the same size as the text box, rounded only on its end corners so it
        // joins the box flush. The click copies first, then shows the toast, then notifies the
        // caller. The test tag lets UI tests find it.
        IconButton(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topEnd = dimensionResource(R.dimen.backup_password_screen_spacer_small),
                        bottomEnd = dimensionResource(R.dimen.backup_password_screen_spacer_small),
                        topStart = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(primaryColorLight)
                .height(dimensionResource(R.dimen.backup_password_dialog_copy_button_size))
                .width(dimensionResource(R.dimen.backup_password_dialog_copy_button_size))
                .testTag("copy_btn"),
            onClick = {
                ActivityHelper.copyToClipboard(password, context)
                Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
                onCopied()
            },
            content = { Icon(painter = painterResource(id = R.drawable.copy_icon_very_small), contentDescription = "") }
        )
    }
}

/**
 * Renders the dialog inside the app theme with sample values and no-op callbacks, for the design
 * preview only.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDialog() {
    AuthyComposableTheme {
        CopyAuthyBackupKeyDialog(
            password = "DBAFI-8DY6T",
            passwordCreationDate = "12/14/2022",
            onCopied = {},
            onSkipped = {},
            onDialogDismiss = {}
        )
    }
}
