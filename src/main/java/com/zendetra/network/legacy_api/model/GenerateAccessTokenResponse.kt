/*
 * Serializable response with one required token field, so decoding fails when token is absent.
 */
package com.zendetra.network.legacy_api.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerateAccessTokenResponse(
    val token: String,
)
