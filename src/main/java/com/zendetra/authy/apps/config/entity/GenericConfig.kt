/*
 * Config variant whose logo, menu items and picker color are ints. backgroundColorInt defaults to
 * the parsed background color, or white if parsing fails.
 */
package com.zendetra.authy.apps.config.entity

data class GenericConfig(
    override val issuer: String,
    override val name: String,
    override val backgroundColor: String,
    var logo: Int,
    var menuItem: Int,
    var menuItemV2: Int,
    var circlePickerColor: Int,
    override var backgroundColorInt: Int? = getColor(backgroundColor, "#FFFFFF"),
) : Config
