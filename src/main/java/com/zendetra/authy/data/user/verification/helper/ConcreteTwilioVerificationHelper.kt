/*
 * Passes verification starts and PIN checks unchanged to the injected TwilioVerification instance,
 * so callers depend on the TwilioVerificationHelper interface rather than the SDK class.
 */
package com.zendetra.authy.data.user.verification.helper

import com.twilio.verification.TwilioVerification
import com.twilio.verification.external.Via

class ConcreteTwilioVerificationHelper(private val twilioVerification: TwilioVerification) : TwilioVerificationHelper {
    override fun startVerification(jwt: String, via: Via) = twilioVerification.startVerification(jwt, via)
    override fun checkVerificationPin(pin: String) = twilioVerification.checkVerificationPin(pin)
}
