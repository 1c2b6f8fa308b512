/*
 * Turns each intent from the registration phone-number screen into the action the MVI pipeline
 * handles, copying the intent's fields across unchanged. Choosing a phone-number hint becomes a
 * formatting action that carries the raw number. Confirming a number and submitting the form both
 * pass the country code and the number. The submit action also stands for consenting to the terms
 * and continuing.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.processor

import com.zendetra.authy.base_mvi.presentation.processor.IntentProcessor
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewIntent
import javax.inject.Inject

/**
 * One instance is shared across the registration scope, and this processor holds no fields.
 */
@RegistrationScope
class RegistrationInputPhoneNumberIntentProcessor @Inject constructor() :
    IntentProcessor<RegistrationInputPhoneNumberViewIntent, RegistrationInputPhoneNumberViewAction> {

    override fun intentToAction(intent: RegistrationInputPhoneNumberViewIntent): RegistrationInputPhoneNumberViewAction {
        // There is no else branch, so this when must cover every intent subtype for the code to
        // compile.
        return when (intent) {
            is RegistrationInputPhoneNumberViewIntent.PhoneNumberHintSelectedIntent ->
                RegistrationInputPhoneNumberViewAction
                    .FormatRawPhoneNumberAction(intent.rawPhoneNumber)
            is RegistrationInputPhoneNumberViewIntent.ConfirmedPhoneNumberIntent ->
                RegistrationInputPhoneNumberViewAction.ConfirmedPhoneNumberAction(
                    intent.countryCode,
                    intent.phoneNumber
                )
            is RegistrationInputPhoneNumberViewIntent.SubmitFormIntent ->
                RegistrationInputPhoneNumberViewAction.ConsentTosAndContinue(
                    intent.countryCode,
                    intent.phoneNumber
                )

        }
    }
}
