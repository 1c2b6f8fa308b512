/*
 * Lists the events a sync can report: two signals with no data, plus cases that carry a password,
 * a device deletion, a pending add-device request or an error.
 */
package com.zendetra.authy.domain.sync

import com.zendetra.authy.domain.token.AddDeviceInfo
import com.zendetra.authy.domain.token.SyncPassword
import com.zendetra.authy.models.events.DeviceDeletedEvent

sealed interface SyncEvent {
    object TokensSynced : SyncEvent
    object DeviceTimeOutOfSync : SyncEvent
    data class BackupPasswordOutdated(val syncPassword: SyncPassword) : SyncEvent

    data class DeviceDeleted(val deviceDeletedEvent: DeviceDeletedEvent) : SyncEvent
    data class ErrorSyncing(val exception: Throwable) : SyncEvent
    data class PendingAddDeviceRequest(val addDeviceInfo: AddDeviceInfo) : SyncEvent
    /**
     * Kept separate from ErrorSyncing so receivers can tell the two failures apart by type.
     */
    data class ErrorSyncingDevice(val throwable: Throwable) : SyncEvent
}
