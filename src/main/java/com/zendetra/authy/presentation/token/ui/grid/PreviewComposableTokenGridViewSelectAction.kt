/*
 * A singleton function object that takes a TokenTileItem and does nothing with it.
 */
package com.zendetra.authy.presentation.token.ui.grid

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

internal object PreviewComposableTokenGridViewSelectAction : (TokenTileItem) -> Unit {
    override fun invoke(it: TokenTileItem) {
    }
}
