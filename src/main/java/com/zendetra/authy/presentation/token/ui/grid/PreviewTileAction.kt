/*
 * Accepts a tile item and discards it, so invoking this callback has no effect.
 */
package com.zendetra.authy.presentation.token.ui.grid

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

// Lambda: Preview - no-op tile callback
private class PreviewTileAction : (TokenTileItem) -> Unit {
    override fun invoke(it: TokenTileItem) {
    }
}
