package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Callback for the more action next to the scan action.
 */
internal class ScanMoreCallback(
    private val onMore: (TokenTileItem) -> Unit,
    private val item: TokenTileItem
) : () -> Unit {
    /**
     * Shown next to scan; forwards the captured item to onMore.
     */
    override fun invoke() = onMore(item)
}
