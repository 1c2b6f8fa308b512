/*
 * Stateless singleton function of TokenTileItem to Unit whose calls change nothing.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

internal object PreviewComposableTokenListItemNoUsernameClickCallback : (TokenTileItem) -> Unit {
    override fun invoke(item: TokenTileItem) {}
}
