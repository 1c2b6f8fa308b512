/*
 * Decodes a sync start reply into its list of service entries.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyServiceSyncStartResponse(
    val services: List<VerifyServiceResponse>
)
