package com.zendetra.authy_ui_components.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_ui_components.R
import com.zendetra.authy_ui_components.util.AnnotatedText

private const val DIALOG_TITLE_TEST_TAG = "dialogTitle"

/**
 * Rendered only by the IDE preview tooling, never shown in the running app.
 */
@Preview("Dialog")
@Composable
fun PreviewAuthyDialog() {
    // remember keeps the typed password across recompositions; without it every keystroke would
    // recompose and reset the field to an empty string.
    val editTextState = remember { mutableStateOf("") }

    AuthyComposableTheme {
        // Every slot is filled, including custom content and both buttons, so the preview shows
        // the fullest layout at once.
        val dialog =
            AuthyDialog.Builder(
                topIconResource = R.drawable.ic_logo_authy,
                title = "Your backup Password has changed",
                description =
                AnnotatedText.Normal(
                    "You've changed the Backup Password in another device, please enter this new password"
                ),
                footer =
                "By selecting ‘Accept” you confirm this phone number change." +
                    " Tokens that are not backed up will be lost permanently and are not recoverable.",
                primaryButtonText = "OK",
                secondaryButtonText = "Cancel",
                primaryActionCallback = {},
                content = {
                    OutlinedTextField(
                        modifier =
                        Modifier.padding(
                            top = dimensionResource(R.dimen.default_padding)
                        ),
                        value = editTextState.value,
                        onValueChange = { editTextState.value = it },
                        label = { Text("Backup password") },
                    )
                },
                isPrimaryButtonEnabled = true,
            )

        dialog.Dialog()
    }
}
