/*
 * Defines what the action processor emits for the reducer: either the loaded verification methods
 * with the ShowMode to display them in, or a signal to show or dismiss the account recovery modal.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.models.verification.ShowMode

sealed class UserVerificationSelectorViewResult : ViewResult {

    data class VerificationMethodsResult(
        val verificationMethods: List<VerificationMethod>,
        val verificationMode: ShowMode
    ) : UserVerificationSelectorViewResult()

    object ShowAccountRecoveryModalResult : UserVerificationSelectorViewResult()

    object DismissAccountRecoveryModalResult : UserVerificationSelectorViewResult()

}
