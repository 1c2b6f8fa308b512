/*
 * Gson model with two lists from the server: numeric serial_ids and string ids.
 */
package com.zendetra.authy.data.device.entity

import com.google.gson.annotations.SerializedName

data class OneTouchAppsResponse(
    @SerializedName("serial_ids")
    val serialIds: List<Long>,
    @SerializedName("ids")
    val appIds: List<String>
)
