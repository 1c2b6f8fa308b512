/*
 * Gson model for the token fetch reply, holding the token string and its expiration time as a
 * number.
 */
package com.zendetra.analytics.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FetchAccessTokenResponse(
    @Expose @SerializedName("expiration_time") val expirationTime: Long,
    @Expose @SerializedName("token") val token: String,
)
