/*
 * Request body carrying a sid, its verify service sid and an identity, sent with the snake_case
 * key verify_service_sid.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyServiceSyncCheckFactorRequest(
    val sid: String,
    @SerialName("verify_service_sid")
    val verifyServiceSid: String, // service sid
    val identity: String,
)
