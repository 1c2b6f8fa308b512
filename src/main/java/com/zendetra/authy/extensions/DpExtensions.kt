/*
 * Converts Dp to pixels using the current context's density, so 8.dp at density 2.5 gives 20.
 */
package com.zendetra.authy.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.dpToPx(): Float {
    val context = LocalContext.current
    val density = context.resources.displayMetrics.density
    return this.value * density
}
