/*
 * Lists the inputs the verification-selector state machine accepts: one request for verification
 * methods that carries its parameters, and two parameterless actions that open or close the
 * account recovery modal.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction

sealed class UserVerificationSelectorViewAction : ViewAction {

    data class GetVerificationMethodsAction(val authyId: String,
                                            val countryCode: String,
                                            val deviceCount: Int,
                                            val multiDevicePushOnly: Boolean) :
        UserVerificationSelectorViewAction()

    object ShowAccountRecoveryModal : UserVerificationSelectorViewAction()

    object DismissAccountRecoveryModal : UserVerificationSelectorViewAction()

}
