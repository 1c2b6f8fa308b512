/*
 * Callable run on confirmation that marks the pending token for deletion, then records its
 * removal.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.runtime.MutableState

internal class TokenDeletionConfirm(
    private val activity: NewTokensActivity,
    private val tokenDeletion: MutableState<TokenDeletion?>
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no deletion is pending.
        tokenDeletion.value?.let { tokenDeletion ->
            activity.viewModel.markTokenForDeletion(tokenDeletion.token.uniqueId)
            activity.viewModel.trackAccountRemovedEvent(tokenDeletion.token)
        }
    }
}
