package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.Composable

import com.zendetra.authy.presentation.token.ui.TokenDeletion
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Actions shown for a token row: scan and more for transactional Authy tokens,
 * more for other Authy tokens, edit and delete for all other tokens.
 */
@Composable
internal fun TokenActionMenuContent(
    item: TokenTileItem,
    onScan: (TokenTileItem) -> Unit,
    onMore: (TokenTileItem) -> Unit,
    onEdit: (TokenTileItem) -> Unit,
    onDelete: (TokenDeletion) -> Unit
) {
    // Only AuthyTokenTileItem rows get scan or more; every other item type falls to edit and
    // delete.
    when (item) {
        is TokenTileItem.AuthyTokenTileItem ->
            if (item.transactionalOtp) {
                // Transactional Authy tokens add scan next to more.
                ScanAndMoreActions(
                    onScan = ScanTokenCallback(onScan, item),
                    onMore = ScanMoreCallback(onMore, item)
                )
            } else {
                MoreAction(onMore = MoreActionCallback(onMore, item))
            }
        else ->
            EditAndDeleteActions(
                onEdit = EditTokenCallback(onEdit, item),
                onDelete = DeleteTokenCallback(onDelete, item)
            )
    }
}
