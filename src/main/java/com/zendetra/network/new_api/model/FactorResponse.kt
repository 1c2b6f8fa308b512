/*
 * Models a factor reply: a type plus the JSON access_token value.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FactorResponse(
    val type: String,
    @SerialName("access_token")
    val accessToken: String
)
