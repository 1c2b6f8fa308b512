/*
 * Turns each emitted sync state into an action on NewTokensActivity: it launches
 * ConfirmNewDeviceActivity for a device request, and passes outdated passwords, sync errors and
 * device-deletion events to activity methods. Any other state is ignored.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.activities.ConfirmNewDeviceActivity

import kotlinx.coroutines.flow.FlowCollector

internal class NewTokensActivitySyncStateCollector(
    private val activity: NewTokensActivity
) : FlowCollector<UiSyncState> {

    /**
     * Called once per value by the collecting flow, so each state is handled before the next
     * arrives.
     */
    override suspend fun emit(value: UiSyncState) {
        when (value) {
            is UiSyncState.AddDeviceRequest -> {
                // Arguments are positional; the empty string fills the slot between ipAddress and
                // requestId.
                val intent = ConfirmNewDeviceActivity.getDefaultIntent(
                    activity,
                    value.confirmationToken,
                    value.deviceIdProvider,
                    value.deviceName,
                    value.ipAddress,
                    "",
                    value.requestId
                )
                activity.startActivity(intent)
            }
            is UiSyncState.BackupPasswordOutdated -> {
                activity.onSyncPassword(value.syncPassword)
            }
            is UiSyncState.ErrorSyncingDevice -> {
                activity.showErrorSyncingDeviceDialog(value.throwable)
            }
            is UiSyncState.DeviceDeleted -> {
                activity.showDeviceDeletedReminder(value.event)
            }
            else -> Unit
        }
    }

}
