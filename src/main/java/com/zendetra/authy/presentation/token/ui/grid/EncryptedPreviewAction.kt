package com.zendetra.authy.presentation.token.ui.grid

// Lambda: Preview - no-op callback
private class EncryptedPreviewAction : () -> Unit {
    /**
     * Empty body, so calling it changes nothing in the preview.
     */
    override fun invoke() {
    }
}
