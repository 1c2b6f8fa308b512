/*
 * Holds the colors for an app bar and its tab switcher as one value whose equality compares every
 * color.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.ui.graphics.Color

data class AuthyAppBarConfig(
    val backgroundColor: Color,
    val iconColor: Color,
    val switcherTabBaseColor: Color,
    val switcherSelectedTabColor: Color,
    val switcherSelectedIconColor: Color,
    val switcherUnselectedIconColor: Color
)
