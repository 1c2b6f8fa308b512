package com.zendetra.authy.presentation.token.ui.grid

// Lambda: Preview - no-op callback
private class PreviewLongAction : () -> Unit {
    /**
     * Does nothing when called, keeping the preview free of side effects.
     */
    override fun invoke() {
    }
}
