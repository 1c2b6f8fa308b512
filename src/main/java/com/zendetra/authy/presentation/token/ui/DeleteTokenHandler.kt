/*
 * Turns the two-argument delete callback into a one-argument function by adding the layout read
 * from layoutState at call time, so callers supply only the TokenDeletion.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.runtime.MutableState
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState

internal class DeleteTokenHandler(
    private val onDelete: (TokenDeletion, LayoutSwitchState) -> Unit,
    private val layoutState: MutableState<LayoutSwitchState>,
) : (TokenDeletion) -> Unit {
    override fun invoke(token: TokenDeletion) {
        onDelete(token, layoutState.value)
    }
}
