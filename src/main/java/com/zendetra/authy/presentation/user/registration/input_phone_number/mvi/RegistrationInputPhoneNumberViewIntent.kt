/*
 * Lists the user intents of the phone-number step of registration: a chosen hint arrives as one
 * raw string, while confirm and submit carry the country code and number separately.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewIntent

sealed class RegistrationInputPhoneNumberViewIntent: ViewIntent {
    data class PhoneNumberHintSelectedIntent(
        val rawPhoneNumber: String
    ): RegistrationInputPhoneNumberViewIntent()

    data class ConfirmedPhoneNumberIntent(
        val countryCode: String,
        val phoneNumber: String
    ): RegistrationInputPhoneNumberViewIntent()

    data class SubmitFormIntent(
        val countryCode: String,
        val phoneNumber: String
    ): RegistrationInputPhoneNumberViewIntent()
}
