package com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel

import com.zendetra.authy.OpenAnnotation

@OpenAnnotation
data class AuthEmailValidationViewState(
    val requestingOTP: Boolean = false,
    val verifyingOTP: Boolean = false,
    val remainingSecondsForRetry: Int = 0,
    val skipEnabled: Boolean = false,
    val error: String? = null,
    val verificationError: String? = null,
    val emailVerified: Boolean = false
) {

    /**
     * Resend stays disabled while any countdown seconds remain; zero or a negative count enables
     * it.
     */
    val isResendDisabled: Boolean
        get() = remainingSecondsForRetry > 0
}
