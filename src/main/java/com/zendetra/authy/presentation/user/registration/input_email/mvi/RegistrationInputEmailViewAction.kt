/*
 * The two user intents the email screen sends to its state machine. Both carry the same three
 * fields: country code, phone number and email.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction

sealed class RegistrationInputEmailViewAction : ViewAction {
    data class ConfirmedEmailAction(val countryCode: String, val phoneNumber: String, val email: String) : RegistrationInputEmailViewAction()
    data class CreateAccountAction(val countryCode: String, val phoneNumber: String, val email: String) : RegistrationInputEmailViewAction()
}
