/*
 * Renders the delete action for one row, binding the tile and the handler into a callback object.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.Composable

import com.zendetra.authy.presentation.token.ui.TokenDeletion
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Delete action content for a token row.
 */
@Composable
internal fun DeleteActionContent(
    onDelete: (TokenDeletion) -> Unit,
    item: TokenTileItem
) {
    // The callback captures both arguments, so a later tap reports this exact item.
    DeleteAction(DeleteActionCallback(onDelete, item))
}
