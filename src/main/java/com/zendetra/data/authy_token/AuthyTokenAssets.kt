/*
 * Holds the colour and asset-group strings used to style a token's display.
 */
package com.zendetra.data.authy_token

data class AuthyTokenAssets(
    val assetsGroup: String,
    val backgroundColor: String,
    val circleBackground: String,
    val circleColor: String,
    val labelShadowColor: String,
    val labelsColor: String,
    val timerColor: String,
    val tokenColor: String,
)
