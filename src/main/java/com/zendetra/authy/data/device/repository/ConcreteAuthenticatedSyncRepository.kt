/*
 * Implements the sync contract in two steps: the device API call, then SyncMapper converting the
 * raw response into SyncData. It keeps no state or cache of its own, so each call goes to
 * deviceApi afresh.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.data.device.DeviceApi
import com.zendetra.authy.data.device.entity.AuthenticatedSyncResponse
import com.zendetra.authy.data.device.entity.SyncData

class ConcreteAuthenticatedSyncRepository(
        private val deviceApi: DeviceApi,
        private val syncMapper: SyncMapper
) : AuthenticatedSyncRepository {

    override suspend fun authSync(
            deviceId: String?,
            authenticatorTokenVersion: String?,
            timestamp: String?,
            appVersion: Int
    ): SyncData {
        // Arguments, nulls included, are passed through unchanged, and nothing here catches a
        // failure from the API, so it reaches the caller.
        val authenticatedSyncResponse = deviceApi.authSync(
                deviceId,
                authenticatorTokenVersion,
                timestamp,
                appVersion
        )
        return mapToSyncData(authenticatedSyncResponse)
    }

    private fun mapToSyncData(authenticatedSyncResponse: AuthenticatedSyncResponse): SyncData {
        return syncMapper.authenticatedSyncResponseToSyncData(authenticatedSyncResponse)
    }
}
