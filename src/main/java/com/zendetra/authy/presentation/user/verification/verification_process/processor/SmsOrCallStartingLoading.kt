/*
 * Emits one loading result marking the start of a verification, taking the method from the
 * supplied process data rather than fixing it, so the loading state carries whichever method that
 * data holds.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UserVerificationProcessViewResult>.smsOrCallStartingLoading(
    verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData
) {
    // Only the method is read from the data, and its phone and country fields play no part here.
    emit(
        UserVerificationProcessViewResult.LoadingResult(
            verificationMethod = verificationProcessData.verificationMethod,
            loadingType = UserVerificationProcessViewResult.LoadingType.StartingVerification
        )
    )
}
