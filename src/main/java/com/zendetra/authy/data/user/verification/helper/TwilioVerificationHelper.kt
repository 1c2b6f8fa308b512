/*
 * Declares starting a verification from a JWT and checking an entered PIN.
 */
package com.zendetra.authy.data.user.verification.helper

import com.twilio.verification.external.Via

interface TwilioVerificationHelper {
    fun startVerification(jwt: String, via: Via)
    fun checkVerificationPin(pin: String)
}
