/*
 * Stateless singleton function of TokenTileItem to Unit; each call discards its item.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

internal object PreviewComposableTokenListItemClickCallback : (TokenTileItem) -> Unit {
    override fun invoke(item: TokenTileItem) {}
}
