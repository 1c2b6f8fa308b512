/*
 * Serializable request body that starts a sync, sending a code verifier and the current services
 * under snake_case JSON keys.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyServicesSyncStartRequest(
    @SerialName("code_verifier")
    val codeVerifier: String,
    @SerialName("current_services")
    val currentServices: List<VerifyServiceRequest>,
)
