/*
 * Defines the app's fixed palette as top-level Compose Color values: light and dark variants of
 * surfaces, text, app bar and tabs, then named accent colours. Each hex literal is ARGB, so its
 * first byte is opacity. Several names share one value, and each is a separate constant.
 */
package com.zendetra.authy_theme

import androidx.compose.ui.graphics.Color

/**
 * An alpha byte of 00 makes this fully see-through, whatever the colour bytes are.
 */
val transparent = Color(0x00000000)
val darkElectricBlue = Color(0xFF606B85)
val surfaceLight = Color(0xFFFFFFFF)
val accentLight = Color(0xFF394762)
val white = Color(0xFFFFFFFF)
val errorLight = Color(0xFFD61F1F)
val textLight = Color(0xFF121C2D)
val backGroundLight = Color(0xFFF4F4F6)
/**
 * Same value as primaryButtonColor and linkColor, but editing one leaves the others unchanged.
 */
val primaryColorLight = Color(0xFF0263E0)
val primaryButtonColor = Color(0xFF0263E0)
val secondaryButtonColor = Color(0xFF606B85)
val secondaryButtonDisabledColor = Color(0xFFCACDD8)
/**
 * Alpha F5 is 245 of 255, about 96% opaque white, while the dark counterpart below is fully
 * opaque.
 */
val appBarBackgroundWhenScrolledLightColor = Color(0xF5FFFFFF)
val searchTextLight = Color(0xFF121C2D)
val gray30 = Color(0xFFCACDD8)
val surfaceDark = Color(0xFF0D131C)
val backGroundDark = Color(0xFF0F1621)
val textDark = Color(0xFFEBF4FF)
val mirage = Color(0xFF121C2D)
val pickledBlueWood = Color(0xFF394762)
val brandeisBlue = Color(0xFF006DFA)
val appBarBackgroundWhenScrolledDarkColor = Color(0xFF0F1621)
val tabBaseColor = Color(0xFF1F304C)
val selectedTabColor = Color(0xFFE1E3EA)
val selectedIconColor = Color(0xFF121C2D)
val unselectedIconColor = Color(0xFFE1E3EA)
val searchTextDark = Color(0xFFEBF4FF)
val gray80 = Color(0xFF394762)

val authyRed = Color(0xFFF22F46)
val linkColor = Color(0xFF0263E0)
val platinum = Color(0xFFE1E3EA)
val animalBlood = Color(0xFFAD1111)
val tulip = Color(0xFFF58A8A)
val venetianRed = Color(0xFFF47C22)
val mustardYellow = Color(0xFFE8B407)
val greenPigment = Color(0xFF14B053)
val matteLightBlue = Color(0xFFA5B0C4)
val stPatricksGreen = Color(0xFF0E7C3A)
val blueberry = Color(0xFF4287F5)
val independence = Color(0xFF4F4F6F)
val white_alabaster = Color(0xFFF6F6F6)
val blue_dusk = Color(0xFF4B5671)
val blue_cyan = Color(0xFF006DFA)
val gray_regent = Color(0xFF8891AA)
val laSalleGreen = Color(0xFF0E7C3A)
val aeroBlue = Color(0xFFD1FAE0)
/**
 * Uses the library's Color.White constant, which has the same value as white above.
 */
val cardColorLight = Color.White
val cardColorDark = Color(0xFF1F304C)
val iconColorLight = Color(0xFF121C2D)
val iconColorDark = Color(0xFFFFFFFF)

val midnightBlue = Color(0xFF06033A)
val cottonSeed = Color(0xFFBDBDBD)

/**
 * The same colours under the capitalised names that the screens import.
 */
@get:JvmName("getAeroBlueAlias")
val AeroBlue = aeroBlue
/**
 * Each alias needs its own JVM getter name because laSalleGreen and LaSalleGreen would both
 * compile to getLaSalleGreen in this file's class and clash.
 */
@get:JvmName("getLaSalleGreenAlias")
val LaSalleGreen = laSalleGreen
@get:JvmName("getMatteLightBlueAlias")
val MatteLightBlue = matteLightBlue
@get:JvmName("getPrimaryColorLightAlias")
val PrimaryColorLight = primaryColorLight
@get:JvmName("getStPatricksGreenAlias")
val StPatricksGreen = stPatricksGreen
