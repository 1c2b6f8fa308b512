/*
 * Starts a phone verification for the number in the process data, picks SMS or voice-call delivery
 * from its verification method, and suspends until the use case's start flow finishes.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel
import com.twilio.verification.external.Via

import kotlinx.coroutines.flow.collect

private suspend fun UserVerificationProcessActionProcessor.smsOrCallVerificationFlow(
    verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData
) {

    // Every method other than SMS is started as a voice call
    val via = when (verificationProcessData.verificationMethod) {
        VerificationMethod.SMS -> Via.SMS
        else -> Via.CALL
    }
    // The empty collect() discards the flow's values, waits for the flow to complete, and lets any
    // exception it throws propagate to the caller.
    this@smsOrCallVerificationFlow.userVerificationUseCase.startVerification(
        countryCode = verificationProcessData.countryCode,
        phoneNumber = verificationProcessData.phoneNumber,
        via = via
    ).collect()
}
