/*
 * Exposes the HomeColors supplied through LocalHomeColors, readable only from composable code.
 */
package com.zendetra.authy_theme

import androidx.compose.runtime.Composable

object AuthyComposableHomeTheme {

    val colors: HomeColors
        @Composable get() = LocalHomeColors.current

}
