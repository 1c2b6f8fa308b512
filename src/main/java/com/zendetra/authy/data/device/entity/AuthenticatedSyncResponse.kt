/*
 * Gson model of the authenticated sync reply: flags telling the client which follow-up steps to
 * run, plus a moving factor and rotation nonce.
 */
package com.zendetra.authy.data.device.entity

import com.google.gson.annotations.SerializedName

data class AuthenticatedSyncResponse(
    val success: String,
    @SerializedName("needs_health_check")
    val needsHealthCheck: Boolean,
    @SerializedName("moving_factor")
    val movingFactor: Long,
    @SerializedName("sync_ga")
    val syncAuthenticatorToken: Boolean,
    @SerializedName("key_rotation_nonce")
    val keyRotationNonce: String,
    @SerializedName("sync_password")
    val syncPassword: Boolean,
    @SerializedName("add_device_request")
    val addDeviceRequest: Boolean,
    @SerializedName("enroll_backup_key")
    val needsBackupKeyEnrollment: Boolean
)
