/*
 * Converts the domain SyncPassword to and from the older models SyncPassword in both directions,
 * copying the timestamp, encrypted seed, salt and iterations.
 */
package com.zendetra.authy.domain.token

import com.zendetra.authy.models.data.sync.SyncPassword as DeprecatedSyncPassword
import javax.inject.Inject

class DeprecatedSyncPasswordMapper @Inject constructor() {

    /**
     * The positional arguments must stay in the domain constructor's order.
     */
    fun mapToSyncPassword(deprecatedSyncPassword: DeprecatedSyncPassword): SyncPassword = deprecatedSyncPassword.run {
        SyncPassword(passwordTimestamp, encryptedSeed, salt, iterations)
    }

    /**
     * Builds with the no-argument constructor, then assigns each property.
     */
    fun mapToDeprecatedSyncPassword(syncPassword: SyncPassword): DeprecatedSyncPassword = DeprecatedSyncPassword().apply {
        passwordTimestamp = syncPassword.passwordTimestamp
        encryptedSeed = syncPassword.encryptedSeed
        salt = syncPassword.salt
        iterations = syncPassword.iterations
    }
}
