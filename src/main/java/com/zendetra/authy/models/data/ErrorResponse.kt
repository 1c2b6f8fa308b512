/*
 * Gson model of a server error, reading errorCode from error_code.
 */
package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

data class ErrorResponse (
        @SerializedName("error_code")
        val errorCode: String,
        val message: String
)
