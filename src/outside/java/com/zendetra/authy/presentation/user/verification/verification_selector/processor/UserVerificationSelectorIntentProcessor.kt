/*
 * Translates intents from the verification selector screen into view actions, with no side effects
 * or state. The one intent handled here carries a device count, which passes straight into the
 * matching action.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.processor

import com.zendetra.authy.base_mvi.presentation.processor.IntentProcessor
import com.zendetra.authy.presentation.user.verification.di.UserVerificationScope
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewAction
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewIntent
import javax.inject.Inject

@UserVerificationScope
class UserVerificationSelectorIntentProcessor @Inject constructor() :
    IntentProcessor<UserVerificationSelectorViewIntent, UserVerificationSelectorViewAction> {

    override fun intentToAction(intent: UserVerificationSelectorViewIntent): UserVerificationSelectorViewAction {
        // With no else branch, adding a new intent subtype stops this from compiling until a
        // branch is added.
        return when (intent) {
            is UserVerificationSelectorViewIntent.GetVerificationMethodsIntent -> {
                // The count passes through unchanged, so an intent with deviceCount 2 yields an
                // action with deviceCount 2.
                UserVerificationSelectorViewAction.GetVerificationMethodsAction(deviceCount = intent.deviceCount)
            }
        }
    }
}
