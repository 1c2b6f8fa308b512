/*
 * Wipes the stored session state of an invalidated device and reports completion as a single Unit.
 * One cold flow clears each injected store in a fixed sequence and emits once at the end. Nothing
 * runs until a collector subscribes. The work is moved to the injected dispatcher, IO by default,
 * so collectors may subscribe from the main thread. If any clear throws, the stores after it keep
 * their data and the exception reaches the collector.
 */
package com.zendetra.authy.domain.device_invalidation

import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.LockStorageAdapter
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.tokens.TokenSelector
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.authy.storage.DeletionDetailsStorage
import com.zendetra.authy.storage.DevicesStorage
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import com.twilio.verification.internal.storage.VerificationStorageManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The dispatcher has a default, so callers only need to pass it when they want to override it, for
 * example to substitute another dispatcher.
 */
class ConcreteDeviceInvalidationUseCase constructor(
    private val secretKeyManager: SecretKeyManager,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val userIdProvider: UserIdProvider,
    private val passwordTimestampProvider: PasswordTimestampProvider,
    private val devicesStorage: DevicesStorage,
    private val userInfoStorage: UserInfoStorage,
    private val tokenSelector: TokenSelector,
    private val deletionDetailsStorage: DeletionDetailsStorage,
    private val masterTokenAdapter: MasterTokenAdapter,
    private val analyticsInfoStorage: AnalyticsInfoStorage,
    private val verificationSdkStorage: VerificationStorageManager,
    private val deviceIdProvider: DeviceIdProvider,
    private val lockStorageAdapter: LockStorageAdapter,
    private val tokensPositionStorage: TokensPositionStorage,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) : DeviceInvalidationUseCase {

    override fun deleteSessionInfo(): Flow<Unit> {
        // Every collection repeats the whole wipe, so collecting twice clears the stores twice.
        return flow {
            backupManagerCoordinator.clear()
            passwordTimestampProvider.clear()
            devicesStorage.clear()
            userInfoStorage.clear()
            tokenSelector.clear()
            deletionDetailsStorage.clear()
            secretKeyManager.clearSecretKey()
            // The user id provider is flagged as invalidated rather than cleared, so that state
            // survives the wipe.
            userIdProvider.setInvalidated(true)
            masterTokenAdapter.clear()
            analyticsInfoStorage.clear()
            verificationSdkStorage.clear()
            deviceIdProvider.clear()
            lockStorageAdapter.clear()
            tokensPositionStorage.clear()
            // The flow emits only after every clear above has returned without throwing.
            emit(Unit)
        }.flowOn(dispatcher)
    }

}
