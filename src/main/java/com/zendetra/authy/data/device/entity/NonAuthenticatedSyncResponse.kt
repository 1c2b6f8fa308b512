/*
 * Gson model of the unauthenticated sync reply, lacking the moving factor, password, add-device
 * and backup-key fields of the authenticated one.
 */
package com.zendetra.authy.data.device.entity

import com.google.gson.annotations.SerializedName

data class NonAuthenticatedSyncResponse(
    val success: String,
    @SerializedName("needs_health_check")
    val needsHealthCheck: Boolean,
    @SerializedName("sync_ga")
    val syncAuthenticatorToken: Boolean,
    @SerializedName("key_rotation_nonce")
    val keyRotationNonce: String
)
