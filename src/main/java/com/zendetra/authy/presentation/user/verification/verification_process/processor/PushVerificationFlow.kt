/*
 * Emits a single loading result into the caller's collector that marks the start of a push
 * verification.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

internal class PushVerificationFlow {
    suspend fun invoke(
        flowCollector: FlowCollector<UserVerificationProcessViewResult>
    ) {

        val result = UserVerificationProcessViewResult.LoadingResult(
            VerificationMethod.PUSH,
            UserVerificationProcessViewResult.LoadingType.StartingVerification)

        // emit suspends until the downstream collector has handled the result, so invoke returns
        // only after the loading state has been delivered.
        flowCollector.emit(result)

    }
}
