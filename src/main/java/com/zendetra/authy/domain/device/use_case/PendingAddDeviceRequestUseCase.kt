package com.zendetra.authy.domain.device.use_case

import com.zendetra.authy.domain.token.AddDeviceInfo
import kotlinx.coroutines.flow.Flow

/**
 * Use case to manage the pending add device requests.
 */
interface PendingAddDeviceRequestUseCase {
    /**
     * Emits AddDeviceInfo, the same type PendingAddDeviceRequest sync events carry.
     */
    suspend fun checkPendingAddDeviceRequest(): Flow<AddDeviceInfo>
}
