/*
 * Turns a failure from starting the broadcast into one error result for the verification process
 * result flow.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

internal class StartBroadcastErrorHandler {
    suspend fun invoke(
        flowCollector: FlowCollector<UserVerificationProcessViewResult>,
        e: Throwable
    ) {

        val errorUser = e.toReadableError()
        // The throwable reaches the collector only in its readable form, as exactly one
        // ErrorResult per call.
        flowCollector.emit(UserVerificationProcessViewResult.ErrorResult(errorUser))
    }
}
