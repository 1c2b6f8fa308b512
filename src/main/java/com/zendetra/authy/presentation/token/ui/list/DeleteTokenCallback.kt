/*
 * Wraps the bound tile in a TokenDeletion and hands it to the delete handler when invoked.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.TokenDeletion
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Callback for deleting a token.
 */
internal class DeleteTokenCallback(
    private val onDelete: (TokenDeletion) -> Unit,
    private val item: TokenTileItem
) : () -> Unit {
    /**
     * Each call builds a new TokenDeletion for the same item.
     */
    override fun invoke() = onDelete(TokenDeletion(item))
}
