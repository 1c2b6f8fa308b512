/*
 * Holds the request body for DeviceApi.enrollDevice. SerialName maps the camelCase properties to
 * snake_case JSON keys, while platform keeps its own name.
 */
package com.zendetra.network.new_api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceEnrollRequest(
    @SerialName("code_verifier")
    val codeVerifier: String,
    @SerialName("friendly_name")
    val friendlyName: String,
    val platform: String,
    @SerialName("app_version")
    val appVersion: String,
    @SerialName("unlock_method")
    val unlockMethod: String,
    @SerialName("registration_method")
    val registrationMethod: String,
)
