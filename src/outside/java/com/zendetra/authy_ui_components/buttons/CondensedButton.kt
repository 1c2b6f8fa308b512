package com.zendetra.authy_ui_components.buttons

import androidx.compose.runtime.Composable

/**
 * The label is passed positionally as the first argument; clicking does nothing.
 */
internal val condensedButtonSample: @Composable () -> Unit = {
    CondensedButton("Primary", onClick = {})
}
