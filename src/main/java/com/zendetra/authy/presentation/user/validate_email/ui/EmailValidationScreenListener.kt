package com.zendetra.authy.presentation.user.validate_email.ui

/**
 * Callbacks from the email validation screen to its host.
 */
interface EmailValidationScreenListener {
    fun onEmailVerified()

    fun onError(error: String)

    fun verifyOtp(otp: String)

    fun changeEmail()

    fun requestOtp()

    fun skipOtp()
}
