/*
 * Sorts a token color into dark, light or lightest by its weighted luminance, then turns that
 * class into a full set of detail screen colors. Hex strings and Compose colors are both reduced
 * to an ARGB integer and sent through the integer overload, so the thresholds are applied in one
 * place. getTokenDetailTheme classifies the string first, then builds a Dark or Light palette
 * around the color, or returns the fixed Lightest palette.
 */
package com.zendetra.authy.presentation.token.ui

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.zendetra.authy.ui.fromHex
import com.zendetra.authy_theme.brandeisBlue
import com.zendetra.authy_theme.mirage
import com.zendetra.authy_theme.pickledBlueWood
import com.zendetra.authy_theme.platinum
import com.zendetra.authy_theme.white_alabaster

object TokenThemeMapping {

    /**
     * Luminance below this is DARK; from here up to maxLuminanceThreshold it is LIGHT.
     */
    private const val luminanceThreshold = 0.5
    /**
     * At or above this a color is LIGHTEST, so near-white colors get the fixed palette instead of
     * their own background.
     */
    private const val maxLuminanceThreshold = 0.8

    enum class Theme {
        DARK, LIGHT, LIGHTEST
    }

    fun getTheme(color: String): Theme {
        // Blank strings never reach parseColor; a non-blank string parseColor cannot read makes it
        // throw, and the exception reaches the caller.
        if (color.isBlank()) return Theme.LIGHTEST

        val integerValue = AndroidColor.parseColor(color)
        return getTheme(integerValue)
    }

    fun getTheme(color: Color): Theme {
        val integerValue = color.toArgb()
        return getTheme(integerValue)
    }


    /**
     * Alpha is ignored and each channel is scaled to 0..1, so pure red gives 0.2126 (DARK), pure
     * green 0.7152 (LIGHT) and white 1.0 (LIGHTEST).
     */
    fun getTheme(color: Int): Theme {
        // Relative luminance of the color with Rec. 709 channel weights
        val luminance = (AndroidColor.red(color) / 255.0 * 0.2126 + AndroidColor.green(color) / 255.0 * 0.7152 + AndroidColor.blue(
            color
        ) / 255.0 * 0.0722)

        return when {
            luminance < luminanceThreshold -> Theme.DARK
            luminance >= luminanceThreshold && luminance < maxLuminanceThreshold -> Theme.LIGHT
            else -> Theme.LIGHTEST
        }
    }

    fun getTokenDetailTheme(color: String): TokenDetailTheme {
        if (color.isBlank()) return TokenDetailTheme.Lightest

        // A non-blank string is parsed here and again by fromHex for the palette background.
        val theme = getTheme(color)
        return when (theme) {
            Theme.DARK -> TokenDetailTheme.Dark(primaryColor = Color.fromHex(color))
            Theme.LIGHT -> TokenDetailTheme.Light(primaryColor = Color.fromHex(color))
            Theme.LIGHTEST -> TokenDetailTheme.Lightest
        }
    }

    /**
     * Every subclass fills the same ten color slots; Lightest never uses the token color, while
     * Light and Dark take it as the background.
     */
    sealed class TokenDetailTheme(
        val background: Color,
        val appBarIconsColor: Color,
        val switcherTabBaseColor: Color,
        val switcherSelectedTabBackgroundColor: Color,
        val switcherSelectedTabIconColor: Color,
        val switcherUnselectedTabIconColor: Color,
        val textColor: Color,
        val copyIconColor: Color,
        val progressIndicatorColor: Color,
        val progressIndicatorBackgroundColor: Color,
    ) {
        object Lightest : TokenDetailTheme(
            background = white_alabaster,
            appBarIconsColor = mirage,
            switcherTabBaseColor = platinum,
            switcherSelectedTabBackgroundColor = pickledBlueWood,
            switcherSelectedTabIconColor = Color.White,
            switcherUnselectedTabIconColor = pickledBlueWood,
            textColor = mirage,
            copyIconColor = mirage,
            progressIndicatorColor = Color.White,
            progressIndicatorBackgroundColor = brandeisBlue
        )

        /**
         * Light keeps dark text and icons and translucent black progress colors on the token
         * color.
         */
        data class Light(private val primaryColor: Color) : TokenDetailTheme(
            background = primaryColor,
            appBarIconsColor = mirage,
            switcherTabBaseColor = Color.White.copy(alpha = 0.16f),
            switcherSelectedTabBackgroundColor = pickledBlueWood,
            switcherSelectedTabIconColor = Color.White,
            switcherUnselectedTabIconColor = pickledBlueWood,
            textColor = mirage,
            copyIconColor = pickledBlueWood,
            progressIndicatorColor = Color.Black,
            progressIndicatorBackgroundColor = Color.Black.copy(alpha = 0.24f),
        )

        /**
         * Dark uses white foregrounds and reuses the token color for the icon on the white
         * selected tab.
         */
        data class Dark(private val primaryColor: Color) : TokenDetailTheme(
            background = primaryColor,
            appBarIconsColor = Color.White,
            switcherTabBaseColor = Color.White.copy(alpha = 0.24f),
            switcherSelectedTabBackgroundColor = Color.White,
            switcherSelectedTabIconColor = primaryColor,
            switcherUnselectedTabIconColor = Color.White,
            textColor = Color.White,
            copyIconColor = Color.White,
            progressIndicatorColor = Color.White,
            progressIndicatorBackgroundColor = Color.White.copy(alpha = 0.48f),
        )
    }
}
