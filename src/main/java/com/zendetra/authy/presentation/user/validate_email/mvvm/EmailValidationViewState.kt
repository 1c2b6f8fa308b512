package com.zendetra.authy.presentation.user.validate_email.mvvm

import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent

/**
 * Flags and messages are wrapped in ViewEvent, while the countdown, skip and verified status stay
 * plain values.
 */
@OpenAnnotation
data class EmailValidationViewState(
    val requestingOTP: ViewEvent<Boolean> = ViewEvent(false),
    val verifyingOTP: ViewEvent<Boolean> = ViewEvent(false),
    val remainingSecondsForRetry: Int = 0,
    val skipEnabled: Boolean = false,
    val error: ViewEvent<String?> = ViewEvent(null),
    val verificationError: ViewEvent<String?> = ViewEvent(null),
    val emailVerified: Boolean = false
) {

    val isResendDisabled: Boolean
        get() = remainingSecondsForRetry > 0
}
