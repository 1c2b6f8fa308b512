/*
 * Holds six nullable notification channel priority strings, each null by default, which Gson
 * writes under the keys given in @SerializedName.
 */
package com.zendetra.analytics.events.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationChannels(
    @Expose
    @SerializedName("s_priority_approval_request")
    var channelPriorityApprovalRequest: String? = null,
    @Expose
    @SerializedName("s_priority_new_device_request")
    var channelPriorityNewDeviceRequest: String? = null,
    @Expose
    @SerializedName("s_priority_devices")
    var channelPriorityDevices: String? = null,
    @Expose
    @SerializedName("s_priority_support")
    var channelPrioritySupport: String? = null,
    @Expose
    @SerializedName("s_priority_tokens")
    var channelPriorityTokens: String? = null,
    @Expose
    @SerializedName("s_priority_message")
    var channelPriorityMessage: String? = null,
)
