/*
 * Immutable result of an authenticated sync, holding flags that tell callers which follow-up work
 * is needed.
 */
package com.zendetra.authy.data.device.entity

data class SyncData(
        val isHealthCheckNeeded: Boolean,
        val syncAuthenticatorToken: Boolean,
        val masterTokenKeyRotationNonce: String?,
        val hasBackupPasswordChanged: Boolean,
        val isPendingAddNewDeviceRequest: Boolean,
        val isBackupKeyEnrollmentNeeded: Boolean
) {
    /**
     * Derived rather than stored: true exactly when a rotation nonce is present.
     */
    val isMasterTokenSecretSeedCompromised: Boolean
        get() = masterTokenKeyRotationNonce != null
}
