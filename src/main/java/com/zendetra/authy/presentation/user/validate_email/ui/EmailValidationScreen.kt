/*
 * Lays out the email-verification screen as a vertical ConstraintLayout stack: logo, labels, error
 * text, a spacer, an optional skip button and the OTP input. Each piece is anchored below the one
 * before it and centered between the parent's edges. What is shown comes from the view state and
 * the passed email. User actions go out through the listener: requesting and verifying an OTP,
 * reporting errors, and signalling that the email was verified.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zendetra.authy.R
import com.zendetra.authy.presentation.user.validate_email.mvvm.EmailValidationViewState
import com.zendetra.authy_theme.AuthyComposableTheme

@Composable
fun EmailVerificationScreen(
    viewState: EmailValidationViewState,
    email: String,
    listener: EmailValidationScreenListener,
) {
    AuthyComposableTheme {
        val activityModifiers = Modifier
            .fillMaxSize()
            .padding(
                dimensionResource(id = R.dimen.activity_padding)
            )

        ConstraintLayout(
            modifier = activityModifiers
        ){
            // All six references are created on every composition, including skipButton, which is
            // attached to a composable only when skipping is enabled.
            val (appLogo, titleText, emailErrorText,
                spacerRef, skipButton, otpInput
            ) = createRefs()

            AppLogoImage(
                Modifier.constrainAs(appLogo) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            ValidationLabels(
                viewState = viewState,
                email = email,
                modifier = Modifier.constrainAs(titleText) {
                    top.linkTo(appLogo.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            ErrorText(
                errorText = viewState.errorMessage,
                modifier = Modifier
                    .constrainAs(emailErrorText) {
                        top.linkTo(titleText.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )

            // heightIn(30.dp) gives a minimum height, so the gap below the error text is at least
            // 30dp; only the top is constrained because the spacer needs no horizontal position.
            Spacer(modifier = Modifier
                .heightIn(30.dp)
                .constrainAs(spacerRef) {
                    top.linkTo(emailErrorText.bottom)
                }
            )

            // The skip button is composed only when isSkipEnabled is true, and the OTP input's top
            // constraint checks the same flag.
            if (viewState.isSkipEnabled)
                SkipButton(
                    listener = listener,
                    modifier = Modifier
                        .constrainAs(skipButton) {
                            top.linkTo(spacerRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )

            OtpInput(
                viewState = viewState,
                modifier = Modifier
                    .constrainAs(otpInput) {
                        // Sits under the skip button when it is shown, otherwise under the spacer
                        if (viewState.isSkipEnabled) {
                            top.linkTo(skipButton.bottom)
                        } else {
                            top.linkTo(spacerRef.bottom)
                        }
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                onRequestOtp = { listener.requestOtp() },
                onVerifyOtp = { listener.verifyOtp(it) },
                onError = { message ->
                    message?.let { listener.onError(it) }
                }
            )

            // Keyed on isSuccess, so the effect reruns only when the flag changes and calls
            // onEmailVerified once per change to true rather than on every recomposition; a change
            // back to false relaunches it without calling anything.
            LaunchedEffect(viewState.isSuccess) { if (viewState.isSuccess) listener.onEmailVerified() }
        }
    }
}

@Preview
@Composable
fun EmailVerificationScreenPreview() {

    // Only isSkipEnabled is set, so the preview shows the skip button with the OTP input anchored
    // beneath it.
    val state = EmailValidationViewState(
        isSkipEnabled = true
    )

    val email = "preview@mail.example"

    AuthyComposableTheme {
        EmailVerificationScreen(
            state,
            email,
            EmailVerificationScreenPreviewListener()
        )
    }
}
