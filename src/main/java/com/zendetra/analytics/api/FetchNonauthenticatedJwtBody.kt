/*
 * Gson body for the POST token fetch; platform defaults to Android, and the other two fields map
 * to snake_case keys.
 */
package com.zendetra.analytics.api

import com.google.gson.annotations.SerializedName

data class FetchNonauthenticatedJwtBody(
    val platform: String = "Android",
    @SerializedName("device_uuid") val deviceUuid: String,
    @SerializedName("integrity_token") val integrityToken: String
)
