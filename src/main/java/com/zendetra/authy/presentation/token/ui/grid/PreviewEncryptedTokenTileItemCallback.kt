/*
 * Singleton function object accepting a TokenTileItem and a String; invoking it ignores both
 * arguments and does nothing.
 */
package com.zendetra.authy.presentation.token.ui.grid

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

private object PreviewEncryptedTokenTileItemCallback : (TokenTileItem, String) -> Unit {
    override fun invoke(item: TokenTileItem, input: String) {}
}
