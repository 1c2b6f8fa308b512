/*
 * Gson model carrying the private_key string returned by fetchPrivateRsaKey.
 */
package com.zendetra.authy.data.device.entity

import com.google.gson.annotations.SerializedName

data class PrivateRsaKeyResponse(
    @SerializedName("private_key")
    val privateRsaKey: String
)
