/*
 * Maps each SyncEvent from the all-sync flow to a UiSyncState emitted on the view model's sync
 * state flow. Add-device requests, outdated backup passwords, device errors and device deletions
 * each become a matching state carrying the event's data, and a token sync also reloads tokens.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.domain.sync.SyncEvent
import kotlinx.coroutines.flow.FlowCollector

class TokenViewModelRunAllSyncCollector(private val viewModel: TokenViewModel) :
    FlowCollector<SyncEvent> {
    override suspend fun emit(value: SyncEvent) {
        // Events with no UI state (time out of sync, ErrorSyncing) are ignored here.
        when (value) {
            is SyncEvent.PendingAddDeviceRequest -> {
                // Builds the add-device state from the request's fields plus this device's own id
                // from the view model's provider.
                viewModel._syncState.emit(
                    UiSyncState.AddDeviceRequest(
                        value.addDeviceInfo.confirmationToken,
                        value.addDeviceInfo.ipAddress,
                        value.addDeviceInfo.requestId,
                        value.addDeviceInfo.deviceName,
                        viewModel.deviceIdProvider.getDeviceId()
                    )
                )
            }

            is SyncEvent.BackupPasswordOutdated -> {
                viewModel._syncState.emit(
                    UiSyncState.BackupPasswordOutdated(
                        value.syncPassword
                    )
                )
            }

            is SyncEvent.TokensSynced -> {
                // Fetching(true) is emitted before the token reload starts, so observers see the
                // fetch state first.
                viewModel._syncState.emit(UiSyncState.Fetching(true))
                // The argument is true when hasUserAlreadyLearnedToSwipe is false or null, so an
                // unknown value counts as not yet learned.
                viewModel.getTokens(viewModel.hasUserAlreadyLearnedToSwipe != true)
            }

            is SyncEvent.ErrorSyncingDevice -> {
                viewModel._syncState.emit(
                    UiSyncState.ErrorSyncingDevice(value.throwable)
                )
            }

            is SyncEvent.DeviceDeleted -> {
                viewModel._syncState.emit(
                    UiSyncState.DeviceDeleted(
                        value.deviceDeletedEvent
                    )
                )
            }

            else -> Unit
        }
    }
}
