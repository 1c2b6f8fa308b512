/*
 * A private singleton function that accepts a TokenTileItem, ignores it and does nothing.
 */
package com.zendetra.authy.presentation.token.ui.grid

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

private object PreviewNoUsernameLongerNameTileAction : (TokenTileItem) -> Unit {
    override fun invoke(it: TokenTileItem) = Unit
}
