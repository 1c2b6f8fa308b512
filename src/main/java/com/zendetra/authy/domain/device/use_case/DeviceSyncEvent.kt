/*
 * Models the outcomes a device sync can report, each case carrying the data needed to handle it.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.authy.domain.token.AddDeviceInfo
import com.zendetra.authy.domain.token.SyncPassword
import com.zendetra.authy.models.exceptions.ServerErrorException

/**
 * Sealed, so a when over it can be exhaustive without an else branch.
 */
sealed interface DeviceSyncEvent {

    data class BackupPasswordOutdated(val syncPassword: SyncPassword) : DeviceSyncEvent

    data class ErrorSyncingDevice(val exception: ServerErrorException) : DeviceSyncEvent

    data class PendingAddDeviceRequest(val addDeviceInfo: AddDeviceInfo) : DeviceSyncEvent
}
