/*
 * Describes one token as parsed from JSON by Gson, with display colors, identifiers, secret seed,
 * digit count and membership time, each property bound to its JSON key.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

/**
 * tokenId reads the authy_id key and id reads _id, while version has no annotation, so Gson
 * matches it by its own name. Gson does not enforce Kotlin nullability, so a missing key can leave
 * a non-null property null or zero.
 */
data class AuthyTokenResponse(
    @SerializedName("token_color")
    val tokenColor: String?,
    @SerializedName("labels_color")
    val labelsColor: String?,
    @SerializedName("circle_background")
    val circleBackground: String?,
    @SerializedName("circle_color")
    val circleColor: String?,
    @SerializedName("timer_color")
    val timerColor: String?,
    @SerializedName("labels_shadow_color")
    val labelsShadowColor: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("authy_id")
    val tokenId: Int,
    val version: Int,
    @SerializedName("serial_id")
    val serialId: Long,
    @SerializedName("secret_seed")
    val secretSeed: String?,
    @SerializedName("assets_group")
    val assetsGroup: String,
    @SerializedName("digits")
    val digits: Int,
    @SerializedName("member_since")
    val memberSince: Long,
    @SerializedName("public_key_status")
    val publicKeyStatus: String,
    @SerializedName("transactional_otp")
    val transactionalOtp: Boolean?,
    @SerializedName("_id")
    val id: String,
    @SerializedName("name")
    val name: String
)
