/*
 * Holds token color and label styling parsed from JSON by Gson, each SerializedName mapping a
 * snake_case key onto a property.
 */
package com.zendetra.data.authy_token

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so a missing key can leave these non-null Strings null.
 */
data class AssetData(
    @SerializedName("assets_group") val assetsGroup: String,
    @SerializedName("background_color")  val backgroundColor: String,
    @SerializedName("circle_background") val circleBackgroundColor: String,
    @SerializedName("circle_color") val circleColor: String,
    @SerializedName("labels_shadow_color") val labelShadowColor: String,
    @SerializedName("labels_color") val labelColor: String,
    @SerializedName("timer_color") val timerColor: String,
    @SerializedName("token_color")  val tokenColor: String,
    @SerializedName("token_label") val tokenLabel: String
)
