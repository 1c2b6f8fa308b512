/*
 * Gson model of the server reply after adding a token; only _id and serial_id need key mapping.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

data class AddedAuthyTokenResponse (
        @SerializedName("_id")
        val id: String,
        val name: String,
        @SerializedName("serial_id")
        val serialId: Long,
        val version: Int,
        val sync: Boolean
)
