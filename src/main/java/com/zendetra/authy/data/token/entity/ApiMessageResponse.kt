/*
 * Gson model of a generic API reply; success arrives as text, not Boolean.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

data class ApiMessageResponse(
        @SerializedName("message")
        val message: String,
        @SerializedName("success")
        val success: String
)
