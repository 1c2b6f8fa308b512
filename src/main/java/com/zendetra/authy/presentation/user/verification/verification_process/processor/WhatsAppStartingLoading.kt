/*
 * Emits one loading result marking that a WhatsApp verification is starting, with the method
 * hardwired rather than read from process data as the SMS-or-call starting helper does.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UserVerificationProcessViewResult>.whatsAppStartingLoading() {
    emit(
        UserVerificationProcessViewResult.LoadingResult(
            verificationMethod = VerificationMethod.WHATS_APP,
            loadingType = UserVerificationProcessViewResult.LoadingType.StartingVerification
        )
    )
}
