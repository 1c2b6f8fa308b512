package com.zendetra.authy.domain.device.use_case

import kotlinx.coroutines.flow.Flow

/**
 * Use case to manage the synchronization operations between the device and the server.
 */
interface DeviceSyncUseCase {
    /**
     * Server errors can be reported as ErrorSyncingDevice events in the returned flow.
     */
    fun sync(): Flow<DeviceSyncEvent>
}
