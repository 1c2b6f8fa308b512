/*
 * Provides the composable pieces the email validation screen stacks: logo, title labels with a
 * progress dialog, code entry with resend, error text and a skip button. Each piece reads flags
 * from EmailValidationViewState and reports taps through lambdas or EmailValidationScreenListener,
 * never changing the state itself. ViewEvent values are read with peekContent for display.
 * OtpInput is the only part that calls consume, on the API failure message.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zendetra.authy.R
import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent
import com.zendetra.authy.presentation.user.validate_email.mvvm.EmailValidationViewState
import com.zendetra.authy.presentation.user.validate_email.ui.themes.emailValidationBodyTextStyle
import com.zendetra.authy.presentation.user.validate_email.ui.themes.emailValidationTitleTextStyle
import com.zendetra.authy_theme.errorLight
import com.zendetra.authy_ui_components.buttons.AuthyOutlinedButton

/**
 * The parts of the email validation screen, top to bottom.
 */
@Composable
internal fun AppLogoImage(modifier: Modifier = Modifier) {
    // A null contentDescription makes accessibility services skip the logo, and Color.Unspecified
    // keeps the drawable's own colours instead of the default icon tint.
    Icon(
        painter = painterResource(id = R.drawable.ic_authy_color_logo_circle),
        contentDescription = null, tint = Color.Unspecified,
        modifier = modifier.padding(top = dimensionResource(id = R.dimen.registration_logo_margin_top))
    )
}

/**
 * Title and the line naming the address the code went to; a progress dialog while a request runs.
 */
@Composable
internal fun ValidationLabels(viewState: EmailValidationViewState, email: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(id = R.string.verify_email_address),
            textAlign = TextAlign.Center,
            style = emailValidationTitleTextStyle(),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.extended_activity_vertical_margin))
        )
        Text(
            text = stringResource(id = R.string.enter_verification_code_sent, email),
            textAlign = TextAlign.Center,
            style = emailValidationBodyTextStyle(),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_12dp))
        )
    }
    // The verify flag is checked first, so when both requests are flagged only the verifying
    // dialog appears; with neither flag set no dialog is composed.
    if (viewState.isVerifyOtpRequesting.peekContent)
        ProgressDialog(stringResource(id = R.string.verifying_email_address))
    else if (viewState.isSendOtpRequesting.peekContent)
        ProgressDialog(stringResource(id = R.string.sending_email_message))
}

@Composable
internal fun ErrorText(errorText: ViewEvent<String?>, modifier: Modifier = Modifier) {
    // A null error still composes a Text, with an empty string, so the caller's layout keeps the
    // same children whether or not an error is present.
    Text(
        text = errorText.peekContent ?: "",
        textAlign = TextAlign.Center,
        style = emailValidationBodyTextStyle().copy(color = errorLight),
        modifier = modifier
    )
}

@Composable
internal fun SkipButton(listener: EmailValidationScreenListener, modifier: Modifier = Modifier) {
    // Skipping goes straight to the listener; the view state is not checked first.
    AuthyOutlinedButton(
        onClick = { listener.skipOtp() },
        modifier = modifier.fillMaxWidth(),
        content = skipVerificationText
    )
}

/**
 * Six-digit code entry with the resend button; a failed verification is shown on the code field
 * and handed once to onError.
 */
@Composable
internal fun OtpInput(
    viewState: EmailValidationViewState,
    modifier: Modifier = Modifier,
    onRequestOtp: () -> Unit,
    onVerifyOtp: (String) -> Unit,
    onError: (String?) -> Unit
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The failure message is only peeked here, so the code field can show it while the consume
        // at the end of this function separately reports it to onError.
        OTPView(
            onPinEntered = onVerifyOtp,
            pinLength = 6,
            errorMessage = viewState.apiFailureMessage.peekContent,
            shouldCenterAlign = true,
            modifier = Modifier.fillMaxWidth()
        )
        // While resend is disabled, the label is the code_can_be_resent text formatted with the
        // remaining seconds; for example, 30 fills in 30. Once isResendDisabled is false, it reads
        // resend_code. The spinner follows the send request, not the verify request.
        LoaderButton(
            text = if (viewState.isResendDisabled)
                stringResource(id = R.string.code_can_be_resent, viewState.remainingSecondsForResend)
            else stringResource(id = R.string.resend_code),
            onClick = onRequestOtp,
            animating = viewState.isSendOtpRequesting.peekContent,
            disabled = viewState.isResendDisabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.extended_activity_vertical_margin))
        )
    }
    // Runs on each composition after the children; a null message is skipped, so onError only ever
    // receives a non-null string despite its String? parameter.
    viewState.apiFailureMessage.consume { if (it != null) onError(it) }
}
