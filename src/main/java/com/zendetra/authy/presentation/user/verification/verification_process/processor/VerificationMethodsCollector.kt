/*
 * Adapts a stream of priority data into view results: each value received is forwarded downstream
 * as a methods result tagged with the verification method fixed at construction.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.models.verification.VerificationPriorityEntity
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

internal class VerificationMethodsCollector<T>(
    private val flowCollector: FlowCollector<UserVerificationProcessViewResult>,
    private val currentVerificationMethod: VerificationMethod
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // The cast is unchecked against T, so any value that is not a VerificationPriorityEntity
        // throws ClassCastException here and nothing is emitted.
        val verificationMethods = value as VerificationPriorityEntity
        flowCollector.emit(
            UserVerificationProcessViewResult.VerificationMethodResult(
                currentVerificationMethod,
                verificationMethods.methods
            )
        )
    }
}
