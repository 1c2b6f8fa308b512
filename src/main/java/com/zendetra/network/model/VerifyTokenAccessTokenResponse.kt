/*
 * Decoded body of an access-token response, with snake_case JSON keys mapped to Kotlin properties
 * through kotlinx.serialization.
 */
package com.zendetra.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only friendlyName accepts a JSON null; a null in any other field fails decoding.
 */
@Serializable
data class VerifyTokenAccessTokenResponse(
    val sid: String,
    @SerialName("account_sid") val accountSid: String,
    @SerialName("service_sid") val serviceSid: String,
    @SerialName("entity_identity") val identity: String,
    @SerialName("factor_type") val factorType: String,
    @SerialName("factor_friendly_name") val friendlyName: String?,
    val token: String
)
