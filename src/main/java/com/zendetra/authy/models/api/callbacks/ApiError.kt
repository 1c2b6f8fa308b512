/*
 * Represents API call failures as a closed set of exceptions, each with a fixed or server-derived
 * message.
 */
package com.zendetra.authy.models.api.callbacks

sealed class ApiError(message: String? = null) : Exception(message) {

    object NetworkError : ApiError(message = "networkError")

    object ConversionError : ApiError(message = "conversionError")

    /**
     * With a null errorBody, the message becomes the text "null: null".
     */
    data class ServerError(val errorBody: ServerErrorResponse?) : ApiError(message = "${errorBody?.errorCode}: ${errorBody?.message}")

    object UnexpectedServerError : ApiError(message = "unexpectedServerError")

    object UnexpectedError : ApiError(message = "unexpectedError")
}
