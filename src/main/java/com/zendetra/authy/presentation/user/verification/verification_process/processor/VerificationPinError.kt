/*
 * Turns a failure into two view results: first a readable error built from the throwable, then an
 * invalid WhatsApp verification result.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UserVerificationProcessViewResult>.verificationPinError(
    e: Throwable
) {
    emit(
        UserVerificationProcessViewResult.ErrorResult(e.toReadableError())
    )
    // This is emitted second, so collectors see the error message before the invalid state.
    emit(
        UserVerificationProcessViewResult.InvalidWhatsAppVerificationResult
    )
}
