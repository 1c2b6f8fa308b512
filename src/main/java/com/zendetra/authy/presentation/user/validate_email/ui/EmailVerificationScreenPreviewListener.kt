/*
 * Gives every listener callback an empty body, so the verification screen can be shown without
 * reacting to any user action or result.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

internal class EmailVerificationScreenPreviewListener : EmailValidationScreenListener {
    override fun onEmailVerified() {
    }

    override fun onError(error: String) {
    }

    override fun verifyOtp(otp: String) {
    }

    override fun changeEmail() {
    }

    override fun requestOtp() {
    }

    override fun skipOtp() {
    }

}
