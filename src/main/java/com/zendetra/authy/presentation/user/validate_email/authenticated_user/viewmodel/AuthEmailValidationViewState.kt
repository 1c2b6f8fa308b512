/*
 * Immutable state for the authenticated email-validation screen, holding OTP send, verify and
 * second-factor progress flags, two error texts, OTP validity and a resend countdown.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel

import com.zendetra.authy.OpenAnnotation

@OpenAnnotation
data class AuthEmailValidationViewState(
    val sendOTPInProgress: Boolean = false,
    val verifyOTPInProgress: Boolean = false,
    val remainingSecondForResend: Int = 0,
    val secondFactorCheckInProgress: Boolean = false,
    val errorMessage: String? = null,
    val apiErrorMessage: String? = null,
    val isOTPValid: Boolean = false
) {

    /**
     * Resend stays disabled while any seconds remain; zero or a negative count enables it.
     */
    val isResendDisabled: Boolean
        get() = remainingSecondForResend > 0
}
