/*
 * Models a decoded verify service record, carrying its branding and a list of factors alongside
 * the identifying fields.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class VerifyServiceResponse(
    val sid: String,
    @SerialName("verify_service_sid")
    val verifyServiceSid: String,
    @SerialName("friendly_name")
    val friendlyName: String,
    val identity: String,
    val version: Int,
    val branding: VerifyServiceBrandingResponse,
    val factors: List<FactorResponse>,
    val change: String,
)
