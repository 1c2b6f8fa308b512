package com.zendetra.authy.presentation.token.ui.grid

// Lambda: Preview - no-op callback
private class EncryptedPreviewLongAction : () -> Unit {
    /**
     * Empty body; the preview only needs a callback to pass in.
     */
    override fun invoke() {
    }
}
