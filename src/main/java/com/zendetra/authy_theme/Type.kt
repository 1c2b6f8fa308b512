/*
 * Defines the text styles of the Material typography the theme uses, plus two bundled font
 * families and two extra button styles. Each private TextStyle sets the size, weight, family and
 * line height for one Material slot, and Typography gathers them. Most styles use the platform
 * default family, while button and caption use interFontFamily. Top-level values initialize in
 * file order, so interFontFamily has to stay above those styles. The styles for h3 to h5 also
 * center their text.
 */
package com.zendetra.authy_theme

import android.annotation.SuppressLint
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The first face has no explicit weight, so it registers as the normal 400 weight. Together the
 * four faces cover 400 to 700, so a style asking for one of these weights, as buttonStyle does
 * with W600, gets that exact face.
 */
val interFontFamily = FontFamily(
    Font(R.font.inter_regular_400),
    Font(R.font.inter_medium_500, FontWeight.W500),
    Font(R.font.inter_semi_bold_600, FontWeight.W600),
    Font(R.font.inter_bold_700, FontWeight.W700)
)

@SuppressLint("ComposeMutableParameters")
private val h3Style = TextStyle(
    fontSize = 42.sp,
    fontWeight = FontWeight.W500,
    fontFamily = FontFamily.Default,
    textAlign = TextAlign.Center,
    lineHeight = 32.sp
)

@SuppressLint("ComposeMutableParameters")
private val h4Style = TextStyle(
    fontSize = 32.sp,
    fontWeight = FontWeight.W500,
    fontFamily = FontFamily.Default,
    textAlign = TextAlign.Center,
    lineHeight = 32.sp
)


@SuppressLint("ComposeMutableParameters")
private val h5Style = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.W600,
    fontFamily = FontFamily.Default,
    textAlign = TextAlign.Center,
    lineHeight = 28.sp
)


@SuppressLint("ComposeMutableParameters")
private val h6Style = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.W700,
    fontFamily = FontFamily.Default,
    lineHeight = 24.sp
)

@SuppressLint("ComposeMutableParameters")
private val body1Style = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.W500,
    fontFamily = FontFamily.Default,
    lineHeight = 24.sp
)


private val subtitle1Style = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W400,
    fontFamily = FontFamily.Default,
    lineHeight = 20.sp
)


@SuppressLint("ComposeMutableParameters")
private val subtitle2Style = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.W400,
    fontFamily = FontFamily.Default,
    lineHeight = 20.sp
)

@SuppressLint("ComposeMutableParameters")
private val body2Style = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W400,
    fontFamily = FontFamily.Default,
    lineHeight = 20.sp
)

@SuppressLint("ComposeMutableParameters")
private val buttonStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.W600,
    fontFamily = interFontFamily,
    lineHeight = 20.sp
)

@SuppressLint("ComposeMutableParameters")
private val captionStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.W400,
    fontFamily = interFontFamily,
    lineHeight = 20.sp
)


/**
 * Only ten slots are filled here, so h1, h2 and overline keep the library's default styles.
 */
val Typography = Typography(
    h3 = h3Style,
    h4 = h4Style,
    h5 = h5Style,
    h6 = h6Style,
    subtitle1 = subtitle1Style,
    subtitle2 = subtitle2Style,
    body1 = body1Style,
    body2 = body2Style,
    button = buttonStyle,
    caption = captionStyle
)

/**
 * Covers the normal and bold weights, each upright and italic, so all four combinations resolve to
 * a bundled face.
 */
val courierFamily = FontFamily(
    Font(R.font.courierprime_regular, FontWeight.Normal),
    Font(R.font.courierprime_bold, FontWeight.Bold),
    Font(R.font.courierprime_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.courierprime_bold_italic, FontWeight.Bold, FontStyle.Italic)
)


/**
 * Both extension getters ignore their receiver and build a new TextStyle on every read, so they
 * return the same values whichever Typography they are called on.
 */
val Typography.primaryButton
    @SuppressLint("ComposeMutableParameters")
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = FontFamily.Default,
        lineHeight = 24.sp
    )

/**
 * Differs from primaryButton only by carrying secondaryButtonColor and an explicit zero letter
 * spacing.
 */
val Typography.secondaryButton
    @SuppressLint("ComposeMutableParameters")
    get() = TextStyle(
        color = secondaryButtonColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = FontFamily.Default,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    )
