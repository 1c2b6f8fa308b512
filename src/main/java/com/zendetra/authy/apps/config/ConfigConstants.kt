/*
 * Defines fixed theme values: hex color strings and a platform tag as compile-time constants, then
 * six colored GenericConfig presets and one default preset, each built lazily on first read. Every
 * preset has an issuer and name equal to its property name, a background hex color, a logo
 * drawable, two menu drawables and a picker color resource. genericLogos gathers the six colored
 * presets in a fixed order, and reading it forces each of them to be built. authy_token_default is
 * not in that list, so it is built only when read directly.
 */
package com.zendetra.authy.apps.config

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig

/**
 * These values are "#RRGGBB" strings rather than color resource ids, so any use as a color must
 * parse the text.
 */
const val BACKGROUND_COLOR = "#FFFFFF"
const val TOKEN_COLOR = "#000000"
const val CIRCLE_COLOR = "#C2C2C2"
const val TIMER_COLOR = "#0088c7"
const val COPY_ICON_COLOR = "#0088c7"
const val CIRCLE_BACKGROUND_COLOR = "#F9F9F9"
const val LABELS_COLOR = "#B2B2B2"
const val LABELS_SHADOW_COLOR = "#FFFFFF"
/**
 * As a const, this tag is inlined as a literal at every use site.
 */
const val PLATFORM = "android"

/**
 * Built once on first access, since Kotlin's lazy is synchronized by default and concurrent first
 * reads get one instance; all six colored presets reuse R.drawable.authenticator_logo and differ
 * only in color and menu drawables.
 */
val authenticator_blue: GenericConfig by lazy { GenericConfig(
        issuer = "authenticator_blue",
        name = "authenticator_blue",
        backgroundColor = "#0052FF",
        logo = R.drawable.authenticator_logo,
        menuItem = R.drawable.authenticator_blue_menu,
        menuItemV2 = R.drawable.authenticator_blue_menu_v2,
        circlePickerColor = R.color.blue_logo
) }

val authenticator_black: GenericConfig by lazy { GenericConfig(
        issuer = "authenticator_black",
        name = "authenticator_black",
        backgroundColor = "#4B5671",
        logo = R.drawable.authenticator_logo,
        menuItem = R.drawable.authenticator_black_menu,
        menuItemV2 = R.drawable.authenticator_black_menu_v2,
        circlePickerColor = R.color.black_logo
) }

val authenticator_green: GenericConfig by lazy { GenericConfig(
        issuer = "authenticator_green",
        name = "authenticator_green",
        backgroundColor = "#0E813C",
        logo = R.drawable.authenticator_logo,
        menuItem = R.drawable.authenticator_green_menu,
        menuItemV2 = R.drawable.authenticator_green_menu_v2,
        circlePickerColor = R.color.green_logo
) }

val authenticator_orange: GenericConfig by lazy { GenericConfig(
        issuer = "authenticator_orange",
        name = "authenticator_orange",
        backgroundColor = "#C25700",
        logo = R.drawable.authenticator_logo,
        menuItem = R.drawable.authenticator_orange_menu,
        menuItemV2 = R.drawable.authenticator_orange_menu_v2,
        circlePickerColor = R.color.orange_logo
) }

val authenticator_purple: GenericConfig by lazy { GenericConfig(
        issuer = "authenticator_purple",
        name = "authenticator_purple",
        backgroundColor = "#7241FF",
        logo = R.drawable.authenticator_logo,
        menuItem = R.drawable.authenticator_purple_menu,
        menuItemV2 = R.drawable.authenticator_purple_menu_v2,
        circlePickerColor = R.color.purple_logo
) }

val authenticator_red: GenericConfig by lazy { GenericConfig(
        issuer = "authenticator_red",
        name = "authenticator_red",
        backgroundColor = "#C018C3",
        logo = R.drawable.authenticator_logo,
        menuItem = R.drawable.authenticator_red_menu,
        menuItemV2 = R.drawable.authenticator_red_menu_v2,
        circlePickerColor = R.color.pink_logo
) }

/**
 * List order is the order callers iterate, and its entries are the same single instances the
 * top-level lazy properties return.
 */
val genericLogos: List<GenericConfig> by lazy {
    listOf(
            authenticator_blue,

            authenticator_black,

            authenticator_green,

            authenticator_orange,

            authenticator_purple,

            authenticator_red
    )
}

/**
 * Kept out of genericLogos, so code that walks that list never reaches this preset; its picker
 * color is R.color.colorPrimary.
 */
val authy_token_default: GenericConfig by lazy {
    GenericConfig(
            issuer = "authy_token_default",
            name = "authy_token_default",
            backgroundColor = "#000000",
            logo = R.drawable.authy_token_logo_default,
            menuItem = R.drawable.authy_token_menu_default,
            menuItemV2 = R.drawable.authy_token_menu_v2_default,
            circlePickerColor = R.color.colorPrimary
    )
}
