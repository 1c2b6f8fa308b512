/*
 * Drains an integer flow into a view-result collector by routing every value through a resend
 * timer adapter bound to the given verification method.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend fun Flow<Int>.resendTimerTransform(
    verificationMethod: VerificationMethod,
    collector: FlowCollector<UserVerificationProcessViewResult>
) {
    // Returns only when the source flow completes, and any exception from that flow reaches the
    // caller.
    this.collect(ResendTimerCollector(collector, verificationMethod))
}
