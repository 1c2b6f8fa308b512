/*
 * Lays out the email verification screen inside a caller-supplied ConstraintLayoutScope: a logo, a
 * title, a description, six-digit code entry, a change-email button, a spacer, an optional skip
 * button and a resend button. Each element's constraint block is built from the reference of the
 * element before it. User actions go to the listener through handler functions, and what is shown
 * comes from the view state passed in. Calling the instance resets the scope before building and
 * compares helper hash codes afterwards, notifying onHelpersChanged when they differ.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zendetra.authy.R
import com.zendetra.authy.presentation.user.validate_email.mvvm.EmailValidationViewState
import com.zendetra.authy.presentation.user.validate_email.ui.themes.emailValidationBodyTextStyle
import com.zendetra.authy.presentation.user.validate_email.ui.themes.emailValidationTitleTextStyle
import com.zendetra.authy.ui.dialogs.ProgressDialog
import com.zendetra.authy_ui_components.buttons.AuthyOutlinedButton

/**
 * The actual screen to use to verify the code
 */
internal class EmailVerificationConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val email: String,
    private val viewState: EmailValidationViewState,
    private val listener: EmailValidationScreenListener) {

    @Composable
    operator fun invoke() {
        // Captured before reset so the helper state after building can be compared against it at
        // the end.
        val helpersHashChange = scope.helpersHashCode
        // Clears references and constraints from an earlier composition so createRefs below starts
        // fresh on each recomposition.
        scope.reset()

        // constrainAs and createRefs are members of the layout scope
        with(scope) {
            // Eight references are destructured in order, and skipOtpButton is created even when
            // no skip button is composed.
            val (emailLogo, titleText, descriptionText, otpView, changeEmailButton,
                skipOtpSpacer, skipOtpButton, resendOtpButton) = createRefs()

            Icon(
                painter = painterResource(id = R.drawable.ic_authy_color_logo_circle),
                contentDescription = null, tint = Color.Unspecified,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.registration_logo_margin_top))
                    .constrainAs(emailLogo, logoConstraint())
            )

            // Each constraint block is remembered, keyed on the reference it anchors to, so it is
            // rebuilt only when that reference changes.
            Text(
                text = stringResource(id = R.string.verify_email_address),
                textAlign = TextAlign.Center,
                style = emailValidationTitleTextStyle(),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.extended_activity_vertical_margin))
                    .constrainAs(titleText, remember(emailLogo) { titleConstraint(previousRef = emailLogo) })
            )

            Text(
                text = stringResource(id = R.string.enter_verification_code_sent, email),
                textAlign = TextAlign.Center,
                style = emailValidationBodyTextStyle(),
                modifier = Modifier
                    .constrainAs(descriptionText, remember(titleText) { bodyConstraint(previousRef = titleText) })
                    .padding(top = dimensionResource(id = R.dimen.margin_12dp))
            )

            // The code length is fixed at six here, and the verification error is read with
            // peekContent rather than consumed.
            OTPView(
                otpSize = 6,
                otpHandler = listener.otpValueHandler(),
                errorMessage = viewState.verificationError.peekContent,
                autoFocus = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(otpView, remember(descriptionText) { otpConstraint(previousRef = descriptionText) })
                    .padding(top = dimensionResource(id = R.dimen.extended_activity_vertical_margin))
                    .testTag("otp_view")
            )

            TextButton(
                onClick = listener.changeEmailHandler(),
                modifier = Modifier
                    .constrainAs(changeEmailButton, remember(otpView) { changeEmailConstraint(previousRef = otpView) })
                    .padding(top = dimensionResource(id = R.dimen.extended_activity_vertical_margin))
                    .testTag("change_email_button"),
                content = emailChangeButtonLabel(),
            )

            Spacer(modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.margin_40dp))
                .constrainAs(skipOtpSpacer, remember(changeEmailButton) { skipSpacerConstraint(previousRef = changeEmailButton) }))

            // With skip disabled nothing is bound to skipOtpButton, so the resend constraint also
            // receives the spacer and the view state.
            if (viewState.skipEnabled) {
                AuthyOutlinedButton(
                    onClick = listener.skipOtpHandler(),
                    modifier = Modifier
                        .constrainAs(skipOtpButton, remember(skipOtpSpacer) { skipButtonConstraint(previousRef = skipOtpSpacer) })
                        .padding(bottom = dimensionResource(id = R.dimen.activity_vertical_margin))
                        .fillMaxWidth(),
                    content = skipButtonLabel(),
                )
            }

            // For example, with isResendDisabled true and remainingSecondsForRetry 30, the label
            // is code_can_be_resent formatted with 30; otherwise it is the plain resend_code
            // string.
            val requestOtpLabel = if (viewState.isResendDisabled)
                stringResource(id = R.string.code_can_be_resent, viewState.remainingSecondsForRetry)
            else stringResource(id = R.string.resend_code)

            // The loader and the enabled state follow the same flag as the label, so during a
            // retry countdown the button shows a loader and cannot be pressed.
            LoaderButton(
                label = requestOtpLabel,
                showLoader = viewState.isResendDisabled,
                isEnabled = !viewState.isResendDisabled,
                onClick = listener.resendHandler(),
                modifier = Modifier
                    .constrainAs(resendOtpButton, remember(viewState, skipOtpButton, skipOtpSpacer) {
                        // Keyed on viewState as well as both references, so the block is rebuilt
                        // whenever the view state changes, including skipEnabled.
                        resendConstraint(viewState, skipOtpButton, skipOtpSpacer)
                    })
                    .fillMaxWidth(),
            )

            // Verification takes precedence: if both flags are set only the verifying dialog
            // appears, and if neither is set no dialog is shown.
            if (viewState.verifyingOTP.peekContent)
                ProgressDialog(stringResource(id = R.string.verifying_email_address))
            else if (viewState.requestingOTP.peekContent)
                ProgressDialog(stringResource(id = R.string.sending_email_message))

            // Unlike the flags above, the general error goes through consume with the listener's
            // error handler, on each composition of this content.
            viewState.error.consume(listener.errorHandler())

            // Called directly during composition, so it runs on every recomposition while
            // emailVerified stays true.
            if (viewState.emailVerified)
                listener.onEmailVerified()
        }

        // Compared only after all content is built, so any helpers created by the constraint
        // blocks above are counted before the owner is notified.
        if (scope.helpersHashCode != helpersHashChange)
            onHelpersChanged()
    }
}
