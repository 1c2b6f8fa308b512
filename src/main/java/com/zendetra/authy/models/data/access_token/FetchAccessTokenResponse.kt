/*
 * Gson model of an access-token reply: the token string and its expiration_time value.
 */
package com.zendetra.authy.models.data.access_token

import com.google.gson.annotations.SerializedName

data class FetchAccessTokenResponse(
        @SerializedName("expiration_time")
        val expirationTime: Long,
        @SerializedName("token")
        val token: String,
)
