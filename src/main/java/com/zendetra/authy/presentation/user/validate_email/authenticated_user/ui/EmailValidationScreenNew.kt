/*
 * Shows an email one-time-code entry screen for a signed-in user and turns view-state changes into
 * callbacks. The screen stacks a title, the email, a code field and a resend button in a
 * ConstraintLayout, and passes the typed code to onOtpSubmit when the keyboard's Done action
 * fires. Two LaunchedEffects watch the state: one reports the current error through
 * onVerifyFailure, and the other calls onVerifySuccess once isOTPValid is true. The screen keeps
 * only the typed text and an error-reported flag, and the caller handles verification and
 * resending.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zendetra.authy.R
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel.AuthEmailValidationViewState
import com.zendetra.authy_theme.AuthyComposableTheme

@Composable
fun AuthenticatedEmailVerificationScreen(
    uiState: AuthEmailValidationViewState,
    email: String,
    onResendClick: () -> Unit,
    onOtpSubmit: (String) -> Unit,
    onVerifyFailure: (String) -> Unit,
    onVerifySuccess: () -> Unit
) {

    // errorMessage wins when both are set, so errorMessage "a" with apiErrorMessage "b" gives "a";
    // the API message is used only when errorMessage is null, and when both are null nothing is
    // reported.
    val error = uiState.errorMessage ?: uiState.apiErrorMessage
    // Reset for every new error so that each one is reported only once
    val sendOtpErrorShowed = remember(error) { mutableStateOf(false) }

    AuthyComposableTheme {
        // Fixed activity padding is applied first, then the inset padding; union keeps the largest
        // inset on each side, so content clears the status and navigation bars.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(id = R.dimen.activity_padding))
                .windowInsetsPadding(
                    WindowInsets.statusBars
                        .union(WindowInsets.systemBars)
                        .union(WindowInsets.navigationBars)
                )
        ) {
            // Each reference is used by exactly one child, giving a top-to-bottom chain where
            // every child is centred between the parent's start and end.
            val (titleText, contentText, otpView, requestOtpButton) = createRefs()

            Text(
                text = stringResource(R.string.email_validation_sign_in_screen_title),
                modifier = Modifier.constrainAs(titleText) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            Text(
                text = email,
                modifier = Modifier.constrainAs(contentText) {
                    top.linkTo(titleText.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            // Remembered without a key, so the typed code survives recomposition but is not
            // cleared after a submit, a resend or an error.
            val otpInput = remember { mutableStateOf("") }
            // Only the keyboard's Done action submits the code; no button on this screen calls
            // onOtpSubmit.
            OutlinedTextField(
                value = otpInput.value,
                onValueChange = { otp -> otpInput.value = otp },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onOtpSubmit(otpInput.value) }),
                modifier = Modifier.constrainAs(otpView) {
                    top.linkTo(contentText.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            TextButton(
                onClick = { onResendClick() },
                modifier = Modifier.constrainAs(requestOtpButton) {
                    top.linkTo(otpView.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                Text(text = stringResource(R.string.email_validation_sign_in_screen_send_new_otp))
            }

            // Keyed on error, so the effect restarts each time the error changes; a change back to
            // null restarts it but reports nothing.
            LaunchedEffect(error) {
                // The flag guards against a rerun of this effect calling onVerifyFailure again for an
                // error already reported.
                if (error != null && !sendOtpErrorShowed.value) {
                    sendOtpErrorShowed.value = true
                    onVerifyFailure(error)
                }
            }

            // Also runs on first composition, so a state that arrives with isOTPValid already true
            // calls onVerifySuccess at once, and a later change from false to true calls it again.
            LaunchedEffect(uiState.isOTPValid) { if (uiState.isOTPValid) onVerifySuccess() }
        }
    }
}


/**
 * Renders with the view state's defaults and callbacks that do nothing.
 */
@Preview(showSystemUi = true)
@Composable
fun EmailVerificationScreenNewPreview() {
    // The default view state has no error, so the preview never calls onVerifyFailure.
    AuthenticatedEmailVerificationScreen(
        uiState = AuthEmailValidationViewState(),
        email = "Test@gmail.com",
        onResendClick = {},
        onOtpSubmit = {},
        onVerifyFailure = {},
        onVerifySuccess = {}
    )
}
