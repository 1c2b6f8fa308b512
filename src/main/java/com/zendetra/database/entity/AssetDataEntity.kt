/*
 * Plain holder of nine string values, colors plus an assets group and a token label; it carries no
 * Room annotations of its own.
 */
package com.zendetra.database.entity

data class AssetDataEntity (
    val assetsGroup: String,
    val backgroundColor: String,
    val circleBackgroundColor: String,
    val circleColor: String,
    val labelShadowColor: String,
    val labelColor: String,
    val timerColor: String,
    val tokenColor: String,
    val tokenLabel: String
)
