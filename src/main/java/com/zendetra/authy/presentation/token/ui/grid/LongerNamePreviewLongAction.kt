package com.zendetra.authy.presentation.token.ui.grid

// Lambda: Preview with longer name - no-op callback
private class LongerNamePreviewLongAction : () -> Unit {
    /**
     * Empty body; calling it leaves the preview state unchanged.
     */
    override fun invoke() {
    }
}
