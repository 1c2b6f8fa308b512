/*
 * Holds the immutable state of the verification-method selector: the offered methods, how they are
 * shown, a loading flag and whether the account recovery modal is open. Each change yields a new
 * instance through copy, starting from init.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewState
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.models.verification.ShowMode

data class UserVerificationSelectorViewState(
    val verificationMethods: List<VerificationMethod>,
    val verificationMode: ShowMode,
    val isLoading: Boolean,
    val showAccountRecoveryModal: Boolean = false
) : ViewState {

    /**
     * Replaces methods and mode and clears the loading flag, keeping showAccountRecoveryModal as
     * it was.
     */
    fun verificationMethodsState(
        verificationMethods: List<VerificationMethod>,
        verificationMode: ShowMode
    ) = this.copy(
        verificationMethods = verificationMethods,
        verificationMode = verificationMode,
        isLoading = false
    )

    companion object {
        val init: UserVerificationSelectorViewState
            get() = UserVerificationSelectorViewState(
                verificationMethods = listOf(),
                verificationMode = ShowMode.SHOW_ALL,
                isLoading = true
            )
    }

}
