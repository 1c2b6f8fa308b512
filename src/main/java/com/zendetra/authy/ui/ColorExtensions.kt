/*
 * Colour-int helpers. isDark uses a luminance cut-off of 0.35, invert negates RGB and always
 * returns an opaque colour because Color.rgb drops alpha, and fromHex maps blank input to white.
 */
package com.zendetra.authy.ui

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.compose.ui.graphics.Color as ComposeColor

fun Int.isDark(): Boolean {
    return ColorUtils.calculateLuminance(this) < 0.35
}

fun Int.invert(): Int {
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    return Color.rgb(255 - red, 255 - green, 255 - blue)
}

fun ComposeColor.Companion.fromHex(colorString: String): ComposeColor {
    if (colorString.isBlank()) return ComposeColor.White
    return ComposeColor(Color.parseColor(colorString))
}
