/*
 * Emits one loading result marking that verification for the given method is being completed, sent
 * through whichever collector the function is called on.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UserVerificationProcessViewResult>.completingLoading(
    verificationMethod: VerificationMethod
) {
    // Suspends until the receiving collector has taken the result.
    emit(
        UserVerificationProcessViewResult.LoadingResult(
            verificationMethod = verificationMethod,
            loadingType = UserVerificationProcessViewResult.LoadingType.CompletingVerification
        )
    )
}
