/*
 * Adapts a stream of integers into view results by wrapping each value with a fixed verification
 * method and passing it on to the wrapped collector.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

internal class ResendTimerCollector(
    private val collector: FlowCollector<UserVerificationProcessViewResult>,
    private val verificationMethod: VerificationMethod,
) : FlowCollector<Int> {

    /**
     * Receiving 30 forwards a remaining-seconds result of 30 for the stored method, and values are
     * neither filtered nor changed.
     */
    override suspend fun emit(value: Int) {
        collector.emit(
            UserVerificationProcessViewResult.ResendVerificationRemainingSecondsResult(
                verificationMethod,
                value
            )
        )
    }
}
