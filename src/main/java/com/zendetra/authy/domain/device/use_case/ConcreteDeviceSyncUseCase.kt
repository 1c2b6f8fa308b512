/*
 * Runs one device sync pass as a cold Flow. It first fetches SyncData through the authenticated
 * repository and falls back to the unauthenticated one if that throws. It then acts on the flags
 * in that data: token health checks, master token seed rotation, backup password sync, a pending
 * add-device check and backup key enrollment. Only the password and add-device cases emit
 * DeviceSyncEvent values. RSA key setup and push token registration run last, and errors are
 * logged and sent to analytics on the injected dispatcher, IO by default.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.device.entity.SyncData
import com.zendetra.authy.data.device.repository.AuthenticatedSyncRepository
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.device.repository.NonAuthenticatedSyncRepository
import com.zendetra.authy.data.token.repository.AuthenticatorTokenConfigRepository
import com.zendetra.authy.domain.token.use_case.ChangeBackupKeyUseCase
import com.zendetra.authy.domain.token.use_case.SyncPasswordUseCase
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteDeviceSyncUseCase(
    private val nonAuthenticatedSyncRepository: NonAuthenticatedSyncRepository,
    private val authenticatedSyncRepository: AuthenticatedSyncRepository,
    deviceRepository: DeviceRepository,
    authenticatorTokenConfigRepository: AuthenticatorTokenConfigRepository,
    private val passwordTimestampProvider: PasswordTimestampProvider,
    private val appSettingsStorage: AppSettingsStorage,
    private val masterTokenHealthCheckUseCase: MasterTokenHealthCheckUseCase,
    private val authyTokensHealthCheckUseCase: AuthyTokensHealthCheckUseCase,
    private val syncPasswordUseCase: SyncPasswordUseCase,
    private val pendingAddDeviceRequestUseCase: PendingAddDeviceRequestUseCase,
    private val masterTokenSecretSeedRotationUseCase: MasterTokenSecretSeedRotationUseCase,
    private val changeBackupKeyUseCase: ChangeBackupKeyUseCase,
    private val downloadRsaKeyUseCase: DownloadRsaKeyUseCase,
    private val registerPushTokenUseCase: RegisterPushTokenUseCase,
    private val analyticsController: AnalyticsController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DeviceSyncUseCase {

    /**
     * Both values are read once, at construction, so every sync from this instance sends the same
     * ones.
     */
    private val deviceId: String = deviceRepository.getDeviceId()
    private val authenticatorTokenVersion: String = authenticatorTokenConfigRepository.configVersion.toString()

    override fun sync(): Flow<DeviceSyncEvent> {
        return flow {
            val data = try {
                // Each helper flow emits exactly one value, so first() returns the repository
                // result, and a repository exception is thrown out of first() into the catch.
                authSync().first() // Try auth sync first
            } catch (e: Exception) {
                try {
                    nonAuthSync().first() // Fallback to non-auth sync if auth sync fails
                } catch (exception: Exception) {
                    Log.logException(exception)
                    trackErrorEvent(exception)
                    if (exception is ServerErrorException) {
                        emit(DeviceSyncEvent.ErrorSyncingDevice(exception))
                    }
                    return@flow
                }
            }

            // The health checks run before any other flag is handled.
            if (data.isHealthCheckNeeded) {
                authyTokensHealthCheckUseCase.performHealthCheck(true)
                masterTokenHealthCheckUseCase.performHealthCheck(true)
            }

            if (data.isMasterTokenSecretSeedCompromised) {
                // A compromised seed without a rotation nonce triggers no rotation.
                data.masterTokenKeyRotationNonce?.let { nonce ->
                    masterTokenSecretSeedRotationUseCase.rotateSecretSeed(nonce)
                }
            }
            if (data.hasBackupPasswordChanged) {
                val syncPassword = syncPasswordUseCase.syncPassword().first()
                emit(DeviceSyncEvent.BackupPasswordOutdated(syncPassword))
            }
            if (data.isPendingAddNewDeviceRequest) {
                val addDeviceInfo = pendingAddDeviceRequestUseCase.checkPendingAddDeviceRequest().first()
                emit(DeviceSyncEvent.PendingAddDeviceRequest(addDeviceInfo))
            }

            if (data.isBackupKeyEnrollmentNeeded) {
                changeBackupKeyUseCase.changeBackupKeyEnrollment(true)
            }

            // collect() drains these flows only for their side effects, and they run on every pass
            // that gets data, whatever its flags.
            downloadRsaKeyUseCase.configureRsaKey().collect()
            registerPushTokenUseCase.registerPushToken().collect()
        }.catch { e ->
            Log.logException(e)
            trackErrorEvent(e)
        }.flowOn(dispatcher)
    }

    /**
     * Casts the factory result to ErrorEvent and sends the full stack trace as the message.
     */
    private fun trackErrorEvent(exception: Throwable) {
        (EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent).also { errorEvent ->
            errorEvent.errorMessage = android.util.Log.getStackTraceString(exception)
            errorEvent.errorType = ErrorEvent.ErrorType.DEVICE_SYNC_ERROR
            analyticsController.sendErrorEvent(errorEvent)
        }
    }

    private fun authSync(): Flow<SyncData> {
        // A password timestamp of zero or less is sent as null rather than as a number.
        val timestamp = if (passwordTimestampProvider.passwordTimestamp > 0) {
            passwordTimestampProvider.passwordTimestamp.toString()
        } else null
        val appVersion = appSettingsStorage.appVersion
        // The timestamp and app version are read when authSync() is called, but the repository
        // request only runs once the flow is collected.
        return flow { emit(authenticatedSyncRepository.authSync(deviceId, authenticatorTokenVersion, timestamp, appVersion)) }
    }

    private fun nonAuthSync(): Flow<SyncData> {
        // The unauthenticated request sends only the device id and token config version.
        return flow { emit(nonAuthenticatedSyncRepository.nonAuthSync(deviceId, authenticatorTokenVersion)) }
    }
}
