package com.zendetra.authy.presentation.token.ui.grid

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

// Lambda: Preview with longer name - no-op tile callback
private class LongerNamePreviewTileAction : (TokenTileItem) -> Unit {
    /**
     * Ignores the given item; the preview renders with no behavior attached.
     */
    override fun invoke(it: TokenTileItem) {
    }
}
