/*
 * Groups a token's asset group name and seven color strings, compared by value as a data class.
 */
package com.zendetra.authy.domain.token

data class AuthyTokenAssets (
    val assetsGroup: String,
    val timerColor: String,
    val backgroundColor: String,
    val labelsColor: String,
    val tokenColor: String,
    val labelShadowColor: String,
    val circleColor: String,
    val circleBackground: String
)
