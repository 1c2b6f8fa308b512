/*
 * Binds one tile to the edit handler, so a tap with no arguments forwards that tile.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Callback for editing a token.
 */
internal class EditTokenCallback(
    private val onEdit: (TokenTileItem) -> Unit,
    private val item: TokenTileItem
) : () -> Unit {
    /**
     * Passes the captured item on unchanged.
     */
    override fun invoke() = onEdit(item)
}
