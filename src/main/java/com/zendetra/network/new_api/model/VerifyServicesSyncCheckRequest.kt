/*
 * Serializable request body that pairs a code verifier with the factors to check; factors is
 * serialized under its own property name.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyServicesSyncCheckRequest(
    @SerialName("code_verifier")
    val codeVerifier: String,
    val factors: List<VerifyServiceSyncCheckFactorRequest>,
)
