/*
 * Sealed set of screen states for device sync: idle, a deleted device, an outdated backup
 * password, an incoming add-device request, a sync error, or fetching.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.domain.token.SyncPassword
import com.zendetra.authy.models.events.DeviceDeletedEvent

sealed class UiSyncState {
    /**
     * Idle is an object because it carries no data, while the other states are data classes, so
     * two states with equal payloads compare equal.
     */
    object Idle: UiSyncState()
    data class DeviceDeleted(val event: DeviceDeletedEvent): UiSyncState()
    data class BackupPasswordOutdated(val syncPassword: SyncPassword): UiSyncState()
    data class AddDeviceRequest(
        val confirmationToken: String,
        val ipAddress: String,
        val requestId: String,
        val deviceName: String,
        val deviceIdProvider: String
    ): UiSyncState()
    data class ErrorSyncingDevice(val throwable: Throwable): UiSyncState()
    data class Fetching(val tokensFetched: Boolean): UiSyncState()
}
