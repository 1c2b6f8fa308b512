/*
 * Supplies the email-validation text styles: a 28sp semibold title and a 16sp normal body, both in
 * interFontFamily and coloured with color_text. Being composable lets colorResource read the
 * colour from the current resources.
 */
package com.zendetra.authy.presentation.user.validate_email.ui.themes

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zendetra.authy.R
import com.zendetra.authy_theme.interFontFamily

@Composable
fun emailValidationTitleTextStyle() =
    TextStyle(
        color = colorResource(R.color.color_text),
        fontSize = 28.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = interFontFamily
    )

@Composable
fun emailValidationBodyTextStyle() =
    TextStyle(
        color = colorResource(R.color.color_text),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = interFontFamily,
        lineHeight = 24.sp
    )
