/*
 * Maps each verification-process intent to exactly one action. It forwards either the process data
 * or the PIN, user id and method, in the same order the action's constructor takes them.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.base_mvi.presentation.processor.IntentProcessor
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewIntent
import javax.inject.Inject

/**
 * Unlike the registration processor, this class has no scope annotation.
 */
class UserVerificationProcessIntentProcessor @Inject constructor() : IntentProcessor<
        UserVerificationProcessViewIntent,
        UserVerificationProcessViewAction> {
    override fun intentToAction(intent: UserVerificationProcessViewIntent): UserVerificationProcessViewAction {
        // The intent type is sealed, so this when needs no else branch. Adding a new intent
        // subtype will not compile until a matching branch is added here.
        return when (intent) {
            is UserVerificationProcessViewIntent.StartVerificationIntent ->
                UserVerificationProcessViewAction.StartVerificationAction(intent.verificationProcessData)
            is UserVerificationProcessViewIntent.ValidateVerificationPinIntent ->
                UserVerificationProcessViewAction.ValidateVerificationPinAction(
                        intent.verificationPin,
                        intent.userId,
                        intent.verificationMethod
                )
        }
    }
}
