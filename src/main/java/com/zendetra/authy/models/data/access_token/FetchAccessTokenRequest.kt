/*
 * Gson request body carrying an integrity token and a device UUID, either of which may be null.
 */
package com.zendetra.authy.models.data.access_token

import com.google.gson.annotations.SerializedName

data class FetchAccessTokenRequest(
        @SerializedName("integrity_token")
        val integrityToken: String?,
        @SerializedName("device_uuid")
        val deviceUUID: String?,
        @SerializedName("telemetry_id")
        val stytchTelemetryId: String? = null,
        val platform: String = "Android",
)
