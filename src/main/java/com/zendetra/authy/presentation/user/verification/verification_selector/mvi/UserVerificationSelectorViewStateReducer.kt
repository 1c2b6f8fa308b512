/*
 * Turns each processor result into the next selector view state, building it only from the
 * previous state and the result.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.presentation.user.verification.di.UserVerificationScope
import javax.inject.Inject

@UserVerificationScope
class UserVerificationSelectorViewStateReducer @Inject constructor() : ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult> {
    /**
     * A method list clears the loading flag through verificationMethodsState. The two modal
     * results only flip showAccountRecoveryModal and keep every other field, so a dismiss before
     * any show still leaves it false.
     */
    override fun reduce(
        previous: UserVerificationSelectorViewState,
        result: UserVerificationSelectorViewResult
    ): UserVerificationSelectorViewState = when(result) {
        is UserVerificationSelectorViewResult.VerificationMethodsResult -> previous.verificationMethodsState(result.verificationMethods, result.verificationMode)
        is UserVerificationSelectorViewResult.ShowAccountRecoveryModalResult -> previous.copy(showAccountRecoveryModal = true)
        is UserVerificationSelectorViewResult.DismissAccountRecoveryModalResult -> previous.copy(showAccountRecoveryModal = false)
    }

}
