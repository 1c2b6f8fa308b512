/*
 * Models a verify service request with four serialized fields; verify_service_sid is the only
 * renamed key.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyServiceRequest(
    val sid: String,
    @SerialName("verify_service_sid")
    val verifyServiceSid: String,
    val identity: String,
    val version: Int
)
