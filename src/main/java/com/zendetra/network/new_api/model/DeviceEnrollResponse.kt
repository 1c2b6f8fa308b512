/*
 * Holds the enrollment reply, decoded from snake_case JSON keys. createdAt stays a raw String and
 * is not parsed.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceEnrollResponse(
    val sid: String,
    @SerialName("friendly_name")
    val friendlyName: String,
    @SerialName("legacy_id")
    val legacyId: String,
    @SerialName("created_at")
    val createdAt: String,
)
