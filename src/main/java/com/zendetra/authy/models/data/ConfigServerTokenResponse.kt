/*
 * Gson reads this token response from the JSON keys access_token and expired_in rather than from
 * the Kotlin property names.
 */
package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

data class ConfigServerTokenResponse(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("expired_in")
        val expiresIn: Int
)
