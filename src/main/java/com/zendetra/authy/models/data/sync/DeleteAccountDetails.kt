/*
 * Gson model of an account's deletion status and deletion date, read from snake_case keys.
 */
package com.zendetra.authy.models.data.sync

import com.google.gson.annotations.SerializedName

import java.util.Date

data class DeleteAccountDetails (
        @SerializedName("deletion_status")
        val deletionStatus: String,
        @SerializedName("deletion_date")
        val deletionDate: Date,
)
