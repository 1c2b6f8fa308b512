package com.zendetra.authy_theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The darkest grey of the accent greys, used for icons on light surfaces.
 */
val greyAccentDarketst = Color(0xFF121C2D)

val interTextStyleNormal14 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = interFontFamily,
    lineHeight = 20.sp
)
