/*
 * Models branding data: two logo strings and a color, with logos mapped from snake_case JSON keys.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyServiceBrandingResponse(
    @SerialName("main_logo")
    val mainLogo: String,
    @SerialName("secondary_logo")
    val secondaryLogo: String,
    val color: String
)
