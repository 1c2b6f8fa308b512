/*
 * Gson model for an error body that maps the JSON key error_code to errorCode.
 */
package com.zendetra.authy.api.requestInterceptors

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("error_code") val errorCode: String,
    val message: String
)
