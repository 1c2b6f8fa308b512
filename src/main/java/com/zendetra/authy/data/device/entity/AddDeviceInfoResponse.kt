/*
 * Gson model of a pending add-device request: confirmation token, request id, device name and IP
 * address.
 */
package com.zendetra.authy.data.device.entity

import com.google.gson.annotations.SerializedName

data class AddDeviceInfoResponse(
    @SerializedName("confirmation_token")
    val confirmationToken: String,
    @SerializedName("ip")
    val ipAddress: String,
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("name")
    val deviceName: String
)
