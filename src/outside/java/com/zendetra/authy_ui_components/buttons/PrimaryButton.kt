package com.zendetra.authy_ui_components.buttons

import androidx.compose.runtime.Composable

/**
 * Uses named arguments and a longer label; the click handler is a no-op.
 */
internal val primaryButtonSample: @Composable () -> Unit = {
    PrimaryButton(text = "Create new account", onClick = {})
}
