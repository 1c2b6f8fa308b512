/*
 * Binds one tile to the scan handler, so a tap with no arguments forwards that tile.
 */
package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Callback for the scan action.
 */
internal class ScanTokenCallback(
    private val onScan: (TokenTileItem) -> Unit,
    private val item: TokenTileItem
) : () -> Unit {
    /**
     * The scan handler receives the captured item unchanged.
     */
    override fun invoke() = onScan(item)
}
