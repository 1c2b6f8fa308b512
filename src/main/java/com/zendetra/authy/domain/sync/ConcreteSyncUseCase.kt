/*
 * Runs one full sync pass as a cold flow of SyncEvent values, in a fixed order: device time
 * correction, token health checks, device sync, then authenticator and Authy token sync, and
 * finally logo asset downloads. Each step is awaited before the next begins, so a later step never
 * starts while an earlier one is still running. Any exception that escapes a step ends the pass
 * early. It is then logged, reported to analytics as a sync error and emitted as ErrorSyncing.
 */
package com.zendetra.authy.domain.sync

import androidx.work.ExistingWorkPolicy
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.domain.device.use_case.AuthyTokensHealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.DeviceSyncEvent
import com.zendetra.authy.domain.device.use_case.DeviceSyncUseCase
import com.zendetra.authy.domain.device.use_case.DeviceTimeCorrectionUseCase
import com.zendetra.authy.domain.device.use_case.MasterTokenHealthCheckUseCase
import com.zendetra.authy.domain.token.use_case.DownloadTokenLogoAssetsUseCase
import com.zendetra.authy.domain.token.use_case.SyncAuthenticatorTokensUseCase
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase
import com.zendetra.authy.domain.token.use_case.UploadAuthenticatorTokensUseCase
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationErrorParser
import com.zendetra.authy.models.events.DeviceDeletedEvent
import com.zendetra.authy.util.Log
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion

class ConcreteSyncUseCase(
    private val authyTokensHealthCheckUseCase: AuthyTokensHealthCheckUseCase,
    private val masterTokenHealthCheckUseCase: MasterTokenHealthCheckUseCase,
    private val deviceTimeCorrectionUseCase: DeviceTimeCorrectionUseCase,
    private val deviceSyncUseCase: DeviceSyncUseCase,
    private val syncAuthenticatorTokensUseCase: SyncAuthenticatorTokensUseCase,
    private val syncAuthyTokenUseCase: SyncAuthyTokenUseCase,
    private val uploadAuthenticatorTokensUseCase: UploadAuthenticatorTokensUseCase,
    private val analyticsController: AnalyticsController,
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val deviceInvalidationErrorParser: DeviceInvalidationErrorParser,
    private val downloadTokenLogoAssetsUseCase: DownloadTokenLogoAssetsUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SyncUseCase {

    /**
     * Nothing runs until the returned flow is collected. Each collection repeats the whole pass.
     */
    override suspend fun sync(): Flow<SyncEvent> = flow {
        // Step 0: Sync device time with server time
        deviceTimeCorrectionUseCase.syncDeviceTime()
        // An out-of-sync clock is only reported. The pass goes on to the health checks and the
        // device sync afterwards.
        if (deviceTimeCorrectionUseCase.isTimeCorrectionSignificant()) {
            Log.d(SyncUseCase::class.java.name, "Significant time correction, Device time is out of sync with server time")

            emit(SyncEvent.DeviceTimeOutOfSync)
        }

        // Health check
        performUnforcedHealthCheck()

        // Step 1: Synchronize device
        deviceSyncUseCase.sync()
            .collect { event ->
                if (event is DeviceSyncEvent.BackupPasswordOutdated) {
                    Log.d(SyncUseCase::class.java, "Backup password was changed in other device, needs to be re-entered by the user to be in sync")
                    emit(SyncEvent.BackupPasswordOutdated(event.syncPassword))

                    // Each event is handled on its own, so return@collect only ends the handling
                    // of this event while device sync keeps delivering. Event types not matched
                    // here are ignored.
                    return@collect
                }

                if (event is DeviceSyncEvent.PendingAddDeviceRequest) {
                    Log.d(SyncUseCase::class.java, "Pending add device request")
                    emit(SyncEvent.PendingAddDeviceRequest(event.addDeviceInfo))

                    return@collect
                }

                if (event is DeviceSyncEvent.ErrorSyncingDevice) {
                    Log.e(SyncUseCase::class.java, "Device Sync error", event.exception)
                    try {
                        // A parse failure is caught just below and only logged, so it never
                        // reaches the outer catch or stops the sync. A null cause means the error
                        // is not treated as a device deletion, and nothing is emitted for it.
                        val cause = deviceInvalidationErrorParser.parseErrorResponse(event.exception)
                        cause ?: return@collect

                        emit(SyncEvent.DeviceDeleted(DeviceDeletedEvent(cause)))
                    } catch (e: Exception) {
                        Log.logException(e)
                    }

                    return@collect
                }
            }

        // Step 2: Synchronise authenticator tokens

        merge(
            syncAuthenticatorTokensUseCase.syncAuthenticatorTokens(),
            syncAuthyTokenUseCase.syncAuthyTokens()
        )
            .onCompletion {
                // Runs once both merged token flows have finished, before the logo download
                // starts. The upload task is requested with ExistingWorkPolicy.KEEP, and then
                // TokensSynced is emitted.
                uploadAuthenticatorTokensUseCase.scheduleUploadAuthenticatorTokensTask(
                    ExistingWorkPolicy.KEEP
                )

                emit(SyncEvent.TokensSynced)
            }
            .collect()

        // Step 3: Download token logo assets
        downloadTokenLogoAssetsUseCase.invoke()
            .collect()
    }.catch { exception ->
        Log.e(SyncUseCase::class.java, "Error performing sync", exception)
        // Catches exceptions from any step above. Once ErrorSyncing is emitted the flow completes,
        // so any steps not yet reached are skipped.
        Log.logException(exception)
        // The full stack trace text, not just the exception message, becomes the analytics error
        // message.
        val stackTrace = android.util.Log.getStackTraceString(exception)
        trackErrorEvent(stackTrace)
        emit(SyncEvent.ErrorSyncing(exception))
    }.flowOn(dispatcher)

    /**
     * Both checks are passed false and run one after the other. If either throws, the whole pass
     * ends through the outer catch.
     */
    private suspend fun performUnforcedHealthCheck() {
        authyTokensHealthCheckUseCase.performHealthCheck(false)
        masterTokenHealthCheckUseCase.performHealthCheck(false)
    }

    /**
     * Expects the factory to return an ErrorEvent for APP_ERROR. The event is given the SYNC_ERROR
     * type before it is sent.
     */
    private fun trackErrorEvent(errorMessage: String) {
        (EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent).apply {
            this.errorMessage = errorMessage
            errorType = ErrorEvent.ErrorType.SYNC_ERROR
        }.let {
            analyticsController.sendErrorEvent(it)
        }
    }
}
