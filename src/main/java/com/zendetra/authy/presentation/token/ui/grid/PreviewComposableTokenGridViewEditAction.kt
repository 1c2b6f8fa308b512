/*
 * A singleton function object that takes a TokenTileItem and ignores it.
 */
package com.zendetra.authy.presentation.token.ui.grid

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

internal object PreviewComposableTokenGridViewEditAction : (TokenTileItem) -> Unit {
    override fun invoke(it: TokenTileItem) {
    }
}
