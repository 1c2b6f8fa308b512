/*
 * Binds the sync layer for Dagger and ends in the top-level sync use case. Authenticator token
 * sync, Authy token sync (fed by the OneTouch collection adapter built here) and authenticator
 * token upload are each built from their own repositories and helpers. provideSyncUseCase then
 * combines them with the device sync and time correction use cases from DeviceModule. It also adds
 * health checks, feature flags, an invalidation error parser and a logo download use case bound
 * elsewhere. Providers are unscoped, so each injection gets fresh instances from these methods.
 */
package com.zendetra.authy.presentation.token.di

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.one_touch.repository.ConcreteOneTouchCollectionAdapter
import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.authy.data.token.repository.AuthyTokenMapper
import com.zendetra.authy.data.token.repository.AuthyTokenRepository
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.domain.device.use_case.AuthyTokensHealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.DeviceSyncUseCase
import com.zendetra.authy.domain.device.use_case.DeviceTimeCorrectionUseCase
import com.zendetra.authy.domain.device.use_case.HealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.MasterTokenHealthCheckUseCase
import com.zendetra.authy.domain.sync.ConcreteSyncUseCase
import com.zendetra.authy.domain.sync.SyncUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteSyncAuthenticatorTokensUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteSyncAuthyTokenUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteUploadAuthenticatorTokensUseCase
import com.zendetra.authy.domain.token.use_case.DownloadTokenLogoAssetsUseCase
import com.zendetra.authy.domain.token.use_case.SyncAuthenticatorTokensUseCase
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase
import com.zendetra.authy.domain.token.use_case.SyncOneTouchAccountsUseCase
import com.zendetra.authy.domain.token.use_case.UploadAuthenticatorTokensUseCase
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationErrorParser
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.workers.AppsWorker
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase

import dagger.Module
import dagger.Provides

@Module
object SyncModule {

    /**
     * Builds authenticator token sync from the token, user and device repositories plus backup,
     * cryptography, password timestamp, analytics and remote config collaborators; the
     * featureFlagUsecase parameter is passed under the constructor's featureFlagUseCase spelling.
     */
    @Provides
    fun provideSyncAuthenticatorTokenUseCase(
        authenticatorTokenRepository: AuthenticatorTokenRepository,
        userRepository: UserRepository,
        deviceRepository: DeviceRepository,
        backupManagerCoordinator: BackupManagerCoordinator,
        cryptography: Cryptography,
        passwordTimestampProvider: PasswordTimestampProvider,
        analyticsController: AnalyticsController,
        remoteConfigRepository: RemoteConfigRepository,
        featureFlagUsecase: FeatureFlagUsecase,
        masterTokenStorageCoordinator: MasterTokenStorageCoordinator
    ): SyncAuthenticatorTokensUseCase {
        return ConcreteSyncAuthenticatorTokensUseCase(
            authenticatorTokenRepository = authenticatorTokenRepository,
            userRepository = userRepository,
            deviceRepository = deviceRepository,
            backupManagerCoordinator = backupManagerCoordinator,
            cryptography = cryptography,
            passwordTimestampProvider = passwordTimestampProvider,
            analyticsController = analyticsController,
            remoteConfigRepository = remoteConfigRepository,
            featureFlagUseCase = featureFlagUsecase
        )
    }

    /**
     * Combines the OneTouch bridge and account collection with the token mapper into an adapter
     * whose only consumer in this file is provideSyncAuthyTokenUseCase.
     */
    @Provides
    fun provideOneTouchCollectionAdapter(
        otBridge: OTBridge,
        oneTouchCollection: OneTouchAccountCollection,
        authyTokenMapper: AuthyTokenMapper
    ): OneTouchCollectionAdapter {
        return ConcreteOneTouchCollectionAdapter(
            otBridge = otBridge, oneTouchCollection= oneTouchCollection, authyTokenMapper = authyTokenMapper
        )
    }

    /**
     * Authy token sync takes the adapter above alongside a lock manager, the HealthCheckUseCase
     * binding and a OneTouch accounts sync use case; its DeviceRepository comes from
     * DeviceModule's provider.
     */
    @Provides
    fun provideSyncAuthyTokenUseCase(
        authyTokenRepository: AuthyTokenRepository,
        deviceRepository: DeviceRepository,
        userRepository: UserRepository,
        lockManager: LockManager,
        healthCheckUseCase: HealthCheckUseCase,
        oneTouchCollectionAdapter: OneTouchCollectionAdapter,
        analyticsController: AnalyticsController,
        syncOneTouchAccountsUseCase: SyncOneTouchAccountsUseCase
    ): SyncAuthyTokenUseCase {
        return ConcreteSyncAuthyTokenUseCase(
            authyTokenRepository = authyTokenRepository,
            deviceRepository = deviceRepository,
            userRepository = userRepository,
            lockManager = lockManager,
            healthCheckUseCase = healthCheckUseCase,
            oneTouchCollectionAdapter = oneTouchCollectionAdapter,
            analyticsController = analyticsController,
            syncOneTouchAccountsUseCase = syncOneTouchAccountsUseCase
        )
    }

    /**
     * Upload is built solely from the injected AppsWorker, with no repository passed in, unlike
     * the two sync use cases above.
     */
    @Provides
    fun provideUploadAuthenticatorTokensUseCase(
        appsWorker: AppsWorker
    ): UploadAuthenticatorTokensUseCase {
        return ConcreteUploadAuthenticatorTokensUseCase(appsWorker = appsWorker)
    }

    /**
     * Aggregates the sync layer: the two health checks, device time correction and device sync
     * from DeviceModule, the three token use cases above, plus analytics, feature flags, the
     * device invalidation error parser and logo asset download.
     */
    @Provides
    fun provideSyncUseCase(
        authyTokensHealthCheckUseCase: AuthyTokensHealthCheckUseCase,
        masterTokenHealthCheckUseCase: MasterTokenHealthCheckUseCase,
        deviceTimeCorrectionUseCase: DeviceTimeCorrectionUseCase,
        deviceSyncUseCase: DeviceSyncUseCase,
        syncAuthenticatorTokensUseCase: SyncAuthenticatorTokensUseCase,
        syncAuthyTokenUseCase: SyncAuthyTokenUseCase,
        uploadAuthenticatorTokensUseCase: UploadAuthenticatorTokensUseCase,
        analyticsController: AnalyticsController,
        featureFlagUsecase: FeatureFlagUsecase,
        deviceInvalidationErrorParser: DeviceInvalidationErrorParser,
        downloadTokenLogoAssetsUseCase: DownloadTokenLogoAssetsUseCase,
    ): SyncUseCase {
        // Named arguments line up all eleven dependencies with the constructor; here the
        // constructor takes the featureFlagUsecase spelling, unlike the one in
        // provideSyncAuthenticatorTokenUseCase.
        return ConcreteSyncUseCase(
            authyTokensHealthCheckUseCase = authyTokensHealthCheckUseCase,
            masterTokenHealthCheckUseCase = masterTokenHealthCheckUseCase,
            deviceTimeCorrectionUseCase = deviceTimeCorrectionUseCase,
            deviceSyncUseCase = deviceSyncUseCase,
            syncAuthenticatorTokensUseCase = syncAuthenticatorTokensUseCase,
            syncAuthyTokenUseCase = syncAuthyTokenUseCase,
            uploadAuthenticatorTokensUseCase = uploadAuthenticatorTokensUseCase,
            analyticsController = analyticsController,
            featureFlagUsecase = featureFlagUsecase,
            deviceInvalidationErrorParser = deviceInvalidationErrorParser,
            downloadTokenLogoAssetsUseCase = downloadTokenLogoAssetsUseCase
        )
    }
}
