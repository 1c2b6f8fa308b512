/*
 * Gson body of the access-token response: snake_case JSON keys map to camelCase fields, and only
 * the friendly name may be null.
 */
package com.zendetra.authy.data.factor.entity

import com.google.gson.annotations.SerializedName

data class AccessTokenResponse(
    val sid: String,
    @SerializedName("account_sid") val accountSid: String,
    @SerializedName("service_sid") val serviceSid: String,
    @SerializedName("entity_identity") val identity: String,
    @SerializedName("factor_type") val factorType: String,
    @SerializedName("factor_friendly_name") val friendlyName: String?,
    val token: String,
)
