package com.zendetra.authy_ui_components.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Unlike the filled sample, no icon colour is passed; clicking does nothing.
 */
internal val circularOutlinedButtonSample: @Composable () -> Unit = {
    CircularOutlinedButton(onClick = {}, modifier = Modifier, icon = Icons.Default.Close)
}
