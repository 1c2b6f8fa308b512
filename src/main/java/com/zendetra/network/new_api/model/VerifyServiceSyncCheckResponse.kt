/*
 * Decodes a sync check reply into its list of factor entries.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyServiceSyncCheckResponse(
    val factors: List<VerifyServiceSyncCheckFactorResponse>,
)
