package com.zendetra.authy.presentation.user.verification.verification_process.ui

/**
 * What the account recovery modal of [UserVerificationProcessFragment] does: it is tracked when it
 * opens, its close button hides it, and its link is tracked when tapped.
 */
internal fun openAccountRecoveryEffect(fragment: UserVerificationProcessFragment) {
    fragment.viewModel.trackAccountRecoveryModalDisplayed()
}

internal fun accountRecoveryFirstAction(fragment: UserVerificationProcessFragment) {
    fragment.showAccountRecoveryModalFlag.value = false
    fragment.viewModel.trackAccountRecoveryModalDismissed()
}

internal fun accountRecoverySecondAction(fragment: UserVerificationProcessFragment) {
    fragment.viewModel.trackAccountRecoveryLinkClicked()
}
