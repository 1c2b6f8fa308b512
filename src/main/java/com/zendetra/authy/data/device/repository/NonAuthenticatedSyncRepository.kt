/*
 * Declares the suspend call that syncs a device without authentication and returns SyncData.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.data.device.entity.SyncData

interface NonAuthenticatedSyncRepository {
    suspend fun nonAuthSync(deviceId: String, gaVersion: String): SyncData
}
