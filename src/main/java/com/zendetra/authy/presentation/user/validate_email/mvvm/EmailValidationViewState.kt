/*
 * Immutable state for the email-validation screen. Progress flags and messages are wrapped in
 * ViewEvent, while the countdown, skip flag and success flag are plain values.
 */
package com.zendetra.authy.presentation.user.validate_email.mvvm

import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent

@OpenAnnotation
data class EmailValidationViewState(
    val isSendOtpRequesting: ViewEvent<Boolean> = ViewEvent(false),
    val isVerifyOtpRequesting: ViewEvent<Boolean> = ViewEvent(false),
    val remainingSecondsForResend: Int = 0,
    val isSkipEnabled: Boolean = false,
    val errorMessage: ViewEvent<String?> = ViewEvent(null),
    val apiFailureMessage: ViewEvent<String?> = ViewEvent(null),
    val isSuccess: Boolean = false
) {

    /**
     * Resend is allowed only once the countdown reaches zero or below.
     */
    val isResendDisabled: Boolean
        get() = remainingSecondsForResend > 0
}
