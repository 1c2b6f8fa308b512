/*
 * Holds one app record as Gson reads it, mapping the _id and serial_id keys.
 */
package com.zendetra.authy.apps.entity

import com.google.gson.annotations.SerializedName

data class AddedAppResponse(
    @SerializedName("_id")
    val id: String,
    val name: String,
    @SerializedName("serial_id")
    val serialId: Long,
    val version: Int,
    val sync: Boolean
)
