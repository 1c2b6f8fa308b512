/*
 * Defines the two inputs the verification state machine accepts: one that starts the flow from its
 * process data, and one that submits an entered PIN to be checked for a given user and method.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

sealed class UserVerificationProcessViewAction : ViewAction {

    data class StartVerificationAction(
        val verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData,
    ) : UserVerificationProcessViewAction()

    data class ValidateVerificationPinAction(
        val verificationPin: String,
        val userId: String,
        val verificationMethod: VerificationMethod,
    ) : UserVerificationProcessViewAction()
}
