/*
 * Defines the two user intents of the email step of registration; both carry the same country
 * code, phone number and email, and differ only in which action they ask for.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewIntent

sealed class RegistrationInputEmailViewIntent : ViewIntent {
    data class ConfirmedEmailIntent(
        val countryCode: String,
        val phoneNumber: String,
        val email: String
    ) : RegistrationInputEmailViewIntent()

    data class CreateAccountIntent(
        val countryCode: String,
        val phoneNumber: String,
        val email: String
    ) : RegistrationInputEmailViewIntent()
}
