/*
 * Turns each email-step intent into its matching view action, copying country code, phone number
 * and email unchanged; it keeps no state and checks nothing.
 */
package com.zendetra.authy.presentation.user.registration.input_email.processor

import com.zendetra.authy.base_mvi.presentation.processor.IntentProcessor
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewAction
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewIntent
import javax.inject.Inject

/**
 * The class has no fields, so the one instance shared in the registration scope carries nothing
 * from one call to the next.
 */
@RegistrationScope
class RegistrationInputEmailIntentProcessor @Inject constructor():
    IntentProcessor<RegistrationInputEmailViewIntent, RegistrationInputEmailViewAction> {
    override fun intentToAction(intent: RegistrationInputEmailViewIntent): RegistrationInputEmailViewAction {
        // The when covers every subtype of the sealed intent class, so a new intent subtype will
        // not compile until it is mapped here.
        return when(intent) {
            is RegistrationInputEmailViewIntent.ConfirmedEmailIntent -> {
                RegistrationInputEmailViewAction.ConfirmedEmailAction(
                    countryCode = intent.countryCode,
                    phoneNumber = intent.phoneNumber,
                    email = intent.email
                )
            }
            is RegistrationInputEmailViewIntent.CreateAccountIntent -> RegistrationInputEmailViewAction.CreateAccountAction(
                intent.countryCode,
                intent.phoneNumber,
                intent.email
            )
        }
    }

}
