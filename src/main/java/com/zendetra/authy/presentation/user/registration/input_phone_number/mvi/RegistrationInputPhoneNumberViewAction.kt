/*
 * Lists the inputs the phone-number registration state machine accepts. Being sealed, the set can
 * be matched exhaustively in a when.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.PreviousRegistrationData

sealed class RegistrationInputPhoneNumberViewAction : ViewAction {
    data class FormatRawPhoneNumberAction(val rawPhoneNumber: String) : RegistrationInputPhoneNumberViewAction()
    /**
     * Carries the country code and the number as separate strings rather than one combined value.
     */
    data class ConsentTosAndContinue(val countryCode: String, val phoneNumber: String) : RegistrationInputPhoneNumberViewAction()
    data class ConfirmedPhoneNumberAction(val countryCode: String, val phoneNumber: String) : RegistrationInputPhoneNumberViewAction()
    /**
     * A singleton object, since clearing needs no payload.
     */
    object ClearPreviousRegistrationAction : RegistrationInputPhoneNumberViewAction()
    /**
     * The earlier registration data is nullable.
     */
    data class BackFromVerificationEvent(val previousRegistrationData: PreviousRegistrationData?) : RegistrationInputPhoneNumberViewAction()
}
