/*
 * Emits one loading result marking that a WhatsApp verification is being completed, with the
 * method fixed instead of taken as a parameter, unlike the general completing helper.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UserVerificationProcessViewResult>.whatsAppCompletingLoading() {
    // Suspends until the receiving collector accepts the result.
    emit(
        UserVerificationProcessViewResult.LoadingResult(
            verificationMethod = VerificationMethod.WHATS_APP,
            loadingType = UserVerificationProcessViewResult.LoadingType.CompletingVerification
        )
    )
}
