/*
 * Holds the single intent of the verification selector screen, which requests verification methods
 * for a device count.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewIntent

sealed class UserVerificationSelectorViewIntent : ViewIntent {
    data class GetVerificationMethodsIntent(val deviceCount: Int): UserVerificationSelectorViewIntent()
}
