/*
 * Maps each external verification status update to a view result for the verification process
 * screen. STARTED reports the method, country code and phone number held in the process data.
 * AWAITING_VERIFICATION reports an automatically read SMS. SUCCESS finishes the verification
 * through the processor's use case before it reports the outcome. ERROR splits into an invalid pin
 * result or a general error. Only SUCCESS does further suspending work before it emits; every
 * other state emits straight away.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult
import com.twilio.verification.external.VerificationStatus

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class VerificationStatusCollector(
    private val flowCollector: FlowCollector<UserVerificationProcessViewResult>,
    private val verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData,
    private val processor: UserVerificationProcessActionProcessor
) : FlowCollector<VerificationStatus> {

    override suspend fun emit(status: VerificationStatus) {

        when (status.state) {
            VerificationStatus.State.STARTED -> {
                flowCollector.emit(
                    UserVerificationProcessViewResult.VerificationStartedResult(
                        verificationProcessData.verificationMethod,
                        verificationProcessData.countryCode,
                        verificationProcessData.phoneNumber
                    )
                )
            }

            VerificationStatus.State.AWAITING_VERIFICATION -> {
                flowCollector.emit(UserVerificationProcessViewResult.SmsAutomaticallyReadResult)
            }

            VerificationStatus.State.SUCCESS -> {
                // The user id from the process data and the token carried by the status go to the
                // use case. first() takes only the first value of the completion flow and cancels
                // the rest. It throws NoSuchElementException if that flow ends without emitting a
                // value.
                val completeVerification = processor.userVerificationUseCase.completeVerification(
                    verificationProcessData.userId,
                    null,
                    status.verificationToken
                ).first()
                flowCollector.emit(
                    UserVerificationProcessViewResult.CompletedVerificationResult(
                        completeVerification
                    )
                )
            }

            VerificationStatus.State.ERROR -> {

                // Code -106 is reported as an invalid verification pin
                if (status.verificationException.code == -106)
                    flowCollector
                        .emit(UserVerificationProcessViewResult.InvalidVerificationPinResult)
                else flowCollector.emit(
                    UserVerificationProcessViewResult.ErrorResult(
                        status.verificationException.toReadableError()
                    )
                )
            }
        }
    }
}
