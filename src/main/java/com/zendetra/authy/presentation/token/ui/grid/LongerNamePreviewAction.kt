package com.zendetra.authy.presentation.token.ui.grid

// Lambda: Preview with longer name - no-op callback
private class LongerNamePreviewAction : () -> Unit {
    /**
     * Does nothing when called, keeping the preview free of side effects.
     */
    override fun invoke() {
    }
}
