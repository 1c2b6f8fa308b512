/*
 * Stateless singleton function of TokenTileItem to Unit; calling it ignores the item passed.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

internal object PreviewComposableTokenListItemNoUsernameLongerNameClickCallback : (TokenTileItem) -> Unit {
    override fun invoke(item: TokenTileItem) {}
}
