/*
 * Binds one tile to the more handler, so a tap with no arguments forwards that tile.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Callback for the more action.
 */
internal class MoreActionCallback(
    private val onMore: (TokenTileItem) -> Unit,
    private val item: TokenTileItem
) : () -> Unit {
    /**
     * Passes the captured item on unchanged.
     */
    override fun invoke() = onMore(item)
}
