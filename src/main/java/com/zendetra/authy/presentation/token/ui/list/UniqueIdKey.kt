package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Key of a token tile: its unique id.
 */
internal object UniqueIdKey : (Int, TokenTileItem) -> Any {
    /**
     * The index is ignored, so each row keeps its state when rows move; unique ids must not repeat
     * in one list.
     */
    override fun invoke(index: Int, item: TokenTileItem): Any = item.uniqueId
}
