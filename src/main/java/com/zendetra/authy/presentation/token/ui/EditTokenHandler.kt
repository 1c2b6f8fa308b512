/*
 * Turns the two-argument edit callback into a one-argument function: each invoke reads the current
 * layout from layoutState and passes it alongside the token it was given.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.runtime.MutableState
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

internal class EditTokenHandler(
    private val onEdit: (TokenTileItem, LayoutSwitchState) -> Unit,
    private val layoutState: MutableState<LayoutSwitchState>,
) : (TokenTileItem) -> Unit {
    override fun invoke(token: TokenTileItem) {
        onEdit(token, layoutState.value)
    }
}
