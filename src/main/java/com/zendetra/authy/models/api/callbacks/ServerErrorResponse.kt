/*
 * Gson shape of a server error body, with errorCode read from the error_code key.
 */
package com.zendetra.authy.models.api.callbacks

import com.google.gson.annotations.SerializedName

data class ServerErrorResponse(val message: String, @SerializedName("error_code") val errorCode: String)
