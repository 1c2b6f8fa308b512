package com.zendetra.authy.presentation.token.ui.components

// No-op state change callback used by the layout switch preview.
private object LayoutSwitchPreviewCallback {

    /**
     * Discards every state it receives; the suppression silences the empty-body lint check.
     */
    @Suppress("EmptyFunctionBlock")
    operator fun invoke(state: LayoutSwitchState) {
    }
}
