/*
 * Lists the two intents the verification-process screen can send. One starts verification with the
 * screen's process data. The other asks to check an entered PIN for a given user id and
 * verification method.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewIntent
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

sealed class UserVerificationProcessViewIntent : ViewIntent {
    data class StartVerificationIntent(val verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData): UserVerificationProcessViewIntent()
    data class ValidateVerificationPinIntent(
            val verificationPin: String,
            val userId: String,
            val verificationMethod: VerificationMethod
    ): UserVerificationProcessViewIntent()
}
