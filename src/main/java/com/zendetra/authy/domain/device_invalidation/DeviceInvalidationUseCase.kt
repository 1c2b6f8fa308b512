/*
 * Contract for wiping local session data as a single-emission flow.
 */
package com.zendetra.authy.domain.device_invalidation

import kotlinx.coroutines.flow.Flow

interface DeviceInvalidationUseCase {
    fun deleteSessionInfo(): Flow<Unit>
}
