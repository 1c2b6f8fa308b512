/*
 * Builds the app's Compose theme and adjusts the system bars to match. A darkTheme flag picks
 * between two Material palettes and two HomeColors sets. Both theme entry points go through
 * createTheme. The home variant also provides HomeColors through LocalHomeColors for its content
 * to read. The bar and background helpers change the host Activity's window from SideEffect
 * blocks, so those changes are applied only after a composition succeeds.
 */
package com.zendetra.authy_theme

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Suppress("MemberVisibilityCanBePrivate")
private val LightColorPalette = lightColors(
        primary = primaryColorLight,
        secondary = accentLight,
        background = backGroundLight,
        surface = surfaceLight,

        error = errorLight,
        onPrimary = white,
        onSecondary = white,
        onBackground = textLight,
        onSurface = textLight,
        onError = white
)

/**
 * Shares primary, secondary, error and every on-colour except text with the light palette. Only
 * background, surface and text colours differ between modes.
 */
private val DarkColorPalette = darkColors(
        primary = primaryColorLight,
        secondary = accentLight,
        background = backGroundDark,
        surface = surfaceDark,
        error = errorLight,

        onPrimary = white,
        onSecondary = white,
        onBackground = textDark,
        onSurface = textDark,
        onError = white
)

/**
 * This default is identical to lightHomeColors. Content outside AuthyComposableHomeTheme therefore
 * reads the light set even in dark mode.
 */
val LocalHomeColors = staticCompositionLocalOf {
    HomeColors(
            icon = iconColorLight,
            card = cardColorLight,
            appBarIcon = textLight,
            appBarScrolledBackground =  appBarBackgroundWhenScrolledLightColor,
            appBarSwitcherTabBaseColor = platinum,
            appBarSwitcherSelectedTabColor = independence,
            appBarSwitcherSelectedIconColor = Color.White,
            appBarSwitcherUnselectedIconColor = Color.Black,
            searchView = backGroundLight,
            searchText = searchTextLight,
            circleColor = gray30,
    )
}


private val lightHomeColors = HomeColors(
        icon = iconColorLight,
        card = cardColorLight,
        appBarIcon = textLight,
        appBarScrolledBackground =  appBarBackgroundWhenScrolledLightColor,
        appBarSwitcherTabBaseColor = platinum,
        appBarSwitcherSelectedTabColor = independence,
        appBarSwitcherSelectedIconColor = Color.White,
        appBarSwitcherUnselectedIconColor = Color.Black,
        searchView = backGroundLight,
        searchText = searchTextLight,
        circleColor = gray30,
)


/**
 * Used when darkTheme is true. The circle, for example, uses gray80 here against gray30 in the
 * light set.
 */
private val darkHomeColors = HomeColors(
        icon = iconColorDark,
        card = cardColorDark,
        appBarIcon = textDark,
        appBarScrolledBackground =  appBarBackgroundWhenScrolledDarkColor,
        appBarSwitcherTabBaseColor = tabBaseColor,
        appBarSwitcherSelectedTabColor = selectedTabColor,
        appBarSwitcherSelectedIconColor = selectedIconColor,
        appBarSwitcherUnselectedIconColor = unselectedIconColor,
        searchView = backGroundDark,
        searchText = searchTextDark,
        circleColor = gray80,
)

/**
 * Text colour of the current Material palette: textLight in the light one, textDark in the dark one.
 */
val Colors.authyText: Color
    get() = if (isLight) textLight else textDark

/**
 * Provides no HomeColors, so LocalHomeColors reads inside this theme fall back to the light
 * default.
 */
@Composable
fun AuthyComposableTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    createTheme(darkTheme, content)
}

@Composable
fun AuthyComposableHomeTheme(darkTheme: Boolean = isSystemInDarkTheme(),
                             content: @Composable () -> Unit,) {
    // LocalHomeColors is static, so switching darkTheme recomposes the whole content subtree
    // rather than only the places that read it.
    CompositionLocalProvider(LocalHomeColors provides if (darkTheme) darkHomeColors else lightHomeColors) {
        createTheme(darkTheme, content)
    }
}

@Composable
private fun createTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // Typography and Shapes are the same in both modes; only the colours depend on darkTheme.
    MaterialTheme(
            colors = if (darkTheme) DarkColorPalette else LightColorPalette,
            typography = Typography,
            shapes = Shapes,
            content = content
    )
}

@Composable
fun ChangeStatusBarColor(color: Color) {
    val systemUiController = rememberSystemUiController()
    // Runs again on every recomposition of this composable, not only when the colour changes.
    systemUiController.setStatusBarColor(color)
}

@Composable
fun updateStatusBarTheme(backgroundColor: Color = MaterialTheme.colors.background,
                         isLight: Boolean = MaterialTheme.colors.isLight,
) {
    // isLight true asks for dark status bar icons, meant for a light background.
    SetStatusBarTheme(isLight)
    // From API 35 (VANILLA_ICE_CREAM) onward, only the icon appearance is set and the bar colour
    // is left alone.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        ChangeStatusBarColor(backgroundColor)
    }
}

@Composable
fun SetStatusBarTheme(isLight: Boolean = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
    val view = LocalView.current
    // If the view's context is not an Activity, the safe cast yields null and nothing changes.
    SideEffect {
        (view.context as? Activity)?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight
        }
    }
}

@Composable
fun SetNavigationBarTheme(isLight: Boolean = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
    val view = LocalView.current
    // Works like SetStatusBarTheme but sets the navigation bar icon appearance.
    SideEffect {
        (view.context as? Activity)?.window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = isLight
        }
    }
}

@Composable
fun SetContentBackground(color: Color) {
    val view = LocalView.current
    // Converts the Compose Color to an ARGB int for the framework content view. Nothing happens if
    // there is no Activity or no content view.
    SideEffect {
        (view.context as? Activity)?.findViewById<View>(android.R.id.content)?.setBackgroundColor(color.toArgb())
    }
}
