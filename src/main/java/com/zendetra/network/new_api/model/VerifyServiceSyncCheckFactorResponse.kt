/*
 * Holds one factor entry decoded by kotlinx.serialization; the service sid is read from the
 * snake_case verify_service_sid key, while the other fields use their property names as keys.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyServiceSyncCheckFactorResponse(
    val sid: String,
    @SerialName("verify_service_sid")
    val verifyServiceSid: String,
    val identity: String,
    val type: String,
    val status: String
)
