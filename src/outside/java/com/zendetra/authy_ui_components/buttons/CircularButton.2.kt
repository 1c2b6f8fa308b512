package com.zendetra.authy_ui_components.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Sets both icon and tint explicitly, here Color.Blue with the close icon; clicking does nothing.
 */
internal val circularButtonSample: @Composable () -> Unit = {
    CircularButton(onClick = {}, modifier = Modifier, iconColor = Color.Blue, icon = Icons.Default.Close)
}
