/*
 * Immutable snapshot of the token screen, which by default is not loading, has no token list,
 * shows list view and is fully opaque.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.ui.viewholders.tokens.TokensViewType

data class UiTokensState(
    val loading: Boolean = false,
    val viewTokens: List<TokenTileItem>? = null,
    val viewMode: TokensViewType = TokensViewType.list,
    val heroDetailAlpha: Float = 1f
)
