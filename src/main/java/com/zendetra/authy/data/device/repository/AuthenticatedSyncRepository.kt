/*
 * Contract for one authenticated sync call that turns device and version details into a SyncData
 * snapshot.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.data.device.entity.SyncData

interface AuthenticatedSyncRepository {
    suspend fun authSync(
            deviceId: String?,
            authenticatorTokenVersion: String?,
            timestamp: String?,
            appVersion: Int
    ): SyncData
}
