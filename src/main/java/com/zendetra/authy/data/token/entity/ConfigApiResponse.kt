/*
 * Holds a configuration reply parsed by Gson; only id is non-null, and retryAfter and
 * updateAfterDate read snake_case keys.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

data class ConfigApiResponse(
    val id: String,
    val name: String?,
    val urls: Map<String, String>?,
    @SerializedName("retry_after")
    val retryAfter: Long?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("update_after_date")
    val updateAfterDate: Long?
)
