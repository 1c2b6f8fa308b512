/*
 * Converts both kinds of sync response into SyncData through positional constructor arguments, so
 * the argument order must match the SyncData constructor.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.data.device.entity.AuthenticatedSyncResponse
import com.zendetra.authy.data.device.entity.NonAuthenticatedSyncResponse
import com.zendetra.authy.data.device.entity.SyncData

object SyncMapper {

    /**
     * All six fields are copied in SyncData's parameter order.
     */
    fun authenticatedSyncResponseToSyncData(authenticatedSyncResponse: AuthenticatedSyncResponse): SyncData {
        return SyncData(
            authenticatedSyncResponse.needsHealthCheck,
            authenticatedSyncResponse.syncAuthenticatorToken,
            authenticatedSyncResponse.keyRotationNonce,
            authenticatedSyncResponse.syncPassword,
            authenticatedSyncResponse.addDeviceRequest,
            authenticatedSyncResponse.needsBackupKeyEnrollment
        )
    }

    fun nonAuthenticatedSyncResponseToSyncData(nonAuthenticatedSyncResponse: NonAuthenticatedSyncResponse): SyncData {
        // A non-authenticated response fills only the first three fields; the syncPassword,
        // addDeviceRequest and needsBackupKeyEnrollment positions are all set to false.
        return SyncData(
            nonAuthenticatedSyncResponse.needsHealthCheck,
            nonAuthenticatedSyncResponse.syncAuthenticatorToken,
            nonAuthenticatedSyncResponse.keyRotationNonce,
            false,
            false,
            false
        )
    }
}
