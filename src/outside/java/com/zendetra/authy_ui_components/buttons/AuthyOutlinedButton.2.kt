package com.zendetra.authy_ui_components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Minimal call: a no-op click, a bare Modifier and empty content.
 */
internal val authyOutlinedButtonSample: @Composable () -> Unit = {
    AuthyOutlinedButton({}, Modifier) {}
}
