/*
 * Gson-mapped app record from the server, with JSON keys "_id" and "serial_id" mapped to id and
 * serialId.
 */
package com.zendetra.authy.apps.authy.datasource.model

import com.google.gson.annotations.SerializedName

data class AddedAppResponse(
    @SerializedName("_id") val id: String,
    val name: String,
    @SerializedName("serial_id") val serialId: Long,
    val version: Int,
    val sync: Boolean
)
