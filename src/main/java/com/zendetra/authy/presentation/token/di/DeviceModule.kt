/*
 * Wires the device layer for Dagger. Each provider builds one concrete repository or use case from
 * its dependencies and returns it as its interface type, so consumers depend only on the
 * interfaces. The bindings chain into one another: the RSA key source feeds the device repository,
 * and the device repository feeds the pending-request, seed rotation, RSA download and push
 * registration use cases. Those use cases, the two sync repositories and password sync all flow
 * into the device sync use case. No provider carries a scope annotation, so Dagger runs the method
 * again for every injection point that asks for the type.
 */
package com.zendetra.authy.presentation.token.di

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.data.device.DeviceApi
import com.zendetra.authy.data.device.RsaKeyApi
import com.zendetra.authy.data.device.repository.AuthenticatedSyncRepository
import com.zendetra.authy.data.device.repository.ConcreteAuthenticatedSyncRepository
import com.zendetra.authy.data.device.repository.ConcreteDeviceRepository
import com.zendetra.authy.data.device.repository.ConcreteNonAuthenticatedSyncRepository
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.device.repository.NonAuthenticatedSyncRepository
import com.zendetra.authy.data.device.repository.SyncMapper
import com.zendetra.authy.data.token.ApiMessageResponseMapper
import com.zendetra.authy.data.token.repository.AddDeviceInfoMapper
import com.zendetra.authy.data.token.repository.AuthenticatorTokenConfigRepository
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.domain.device.use_case.AuthyTokensHealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.ConcreteDeviceSyncUseCase
import com.zendetra.authy.domain.device.use_case.ConcreteDeviceTimeCorrectionUseCase
import com.zendetra.authy.domain.device.use_case.ConcreteDownloadRsaKeyUseCase
import com.zendetra.authy.domain.device.use_case.ConcreteMasterTokenSecretSeedRotationUseCase
import com.zendetra.authy.domain.device.use_case.ConcretePendingAddDeviceRequestUseCase
import com.zendetra.authy.domain.device.use_case.ConcreteRegisterPushTokenUseCase
import com.zendetra.authy.domain.device.use_case.DeviceSyncUseCase
import com.zendetra.authy.domain.device.use_case.DeviceTimeCorrectionUseCase
import com.zendetra.authy.domain.device.use_case.DownloadRsaKeyUseCase
import com.zendetra.authy.domain.device.use_case.MasterTokenHealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.MasterTokenSecretSeedRotationUseCase
import com.zendetra.authy.domain.device.use_case.PendingAddDeviceRequestUseCase
import com.zendetra.authy.domain.device.use_case.RegisterPushTokenUseCase
import com.zendetra.authy.domain.token.use_case.ChangeBackupKeyUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteSyncPasswordUseCase
import com.zendetra.authy.domain.token.use_case.SyncPasswordUseCase
import com.zendetra.authy.models.ConcreteRsaKeyLocalDataSource
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.RsaKeyLocalDataSource
import com.zendetra.authy.models.exceptions.ExceptionHelper
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.storage.PushTokenStorage
import com.zendetra.authy.util.FirebaseManager
import com.zendetra.authy.util.GoogleServicesManager
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.data.time_corrector.TimeCorrectorRepository

import dagger.Module
import dagger.Provides

@Module
object DeviceModule {

    /**
     * Takes no dependencies and builds a new local RSA key source on each request;
     * provideDeviceRepository below receives it through the graph rather than constructing it
     * itself.
     */
    @Provides
    fun provideRSAKeyStorage(): RsaKeyLocalDataSource {
        return ConcreteRsaKeyLocalDataSource()
    }

    /**
     * Assembles the device repository from collaborators supplied by the graph, plus two mapper
     * objects referenced directly by name, so replacing either mapper means editing this method
     * rather than adding a binding. Because the method is unscoped, each use case below that asks
     * for DeviceRepository receives its own repository built from this same recipe.
     */
    @Provides
    fun provideDeviceRepository(
        deviceIdProvider: DeviceIdProvider,
        deviceApi: DeviceApi,
        rsaKeyApi: RsaKeyApi,
        masterTokenAdapter: MasterTokenStorageCoordinator,
        rsaKeyLocalDataSource: RsaKeyLocalDataSource
    ): DeviceRepository {
        return ConcreteDeviceRepository(
            deviceIdProvider = deviceIdProvider,
            deviceApi = deviceApi,
            rsaKeyApi = rsaKeyApi,
            addDeviceMapper = AddDeviceInfoMapper,
            masterTokenAdapter = masterTokenAdapter,
            rsaKeyLocalDataSource = rsaKeyLocalDataSource,
            apiMessageResponseMapper = ApiMessageResponseMapper
        )
    }

    /**
     * Hands the injected time corrector repository to the device-level use case;
     * provideSyncUseCase in SyncModule consumes the result.
     */
    @Provides
    fun provideDeviceTimeCorrectionUseCase(
        timeCorrectorRepository: TimeCorrectorRepository,
    ): DeviceTimeCorrectionUseCase {
        return ConcreteDeviceTimeCorrectionUseCase(timeCorrectorRepository = timeCorrectorRepository)
    }

    /**
     * Both sync repositories wrap the same DeviceApi binding and the SyncMapper object, and only
     * this unauthenticated variant also receives ExceptionHelper, so the two differ in what they
     * are built with rather than in their API binding.
     */
    @Provides
    fun provideNonAuthenticatedSyncRepository(
        deviceApi: DeviceApi
    ): NonAuthenticatedSyncRepository {
        return ConcreteNonAuthenticatedSyncRepository(
            deviceApi = deviceApi,
            syncMapper = SyncMapper,
            exceptionHelper = ExceptionHelper
        )
    }

    /**
     * Counterpart of the repository above, built from only the API and the mapper;
     * provideDeviceSyncUseCase takes both side by side.
     */
    @Provides
    fun provideAuthenticatedSyncRepository(
        deviceApi: DeviceApi
    ): AuthenticatedSyncRepository {
        return ConcreteAuthenticatedSyncRepository(
            deviceApi = deviceApi,
            syncMapper = SyncMapper
        )
    }

    /**
     * Password sync draws on the authenticator token and user repositories, which are bound
     * outside this module; in this file its result feeds provideDeviceSyncUseCase.
     */
    @Provides
    fun provideSyncPasswordUseCase(
        authenticatorTokenRepository: AuthenticatorTokenRepository,
        userRepository: UserRepository,
        analyticsController: AnalyticsController
    ): SyncPasswordUseCase {
        return ConcreteSyncPasswordUseCase(
            authenticatorTokenRepository = authenticatorTokenRepository,
            userRepository = userRepository,
            analyticsController = analyticsController
        )
    }

    /**
     * Depends on the device repository from provideDeviceRepository, so changes to that
     * repository's constructor arguments reach this use case through the graph without edits here.
     */
    @Provides
    fun providePendingAddDeviceRequestUseCase(
        deviceRepository: DeviceRepository,
        userRepository: UserRepository,
        analyticsController: AnalyticsController
    ): PendingAddDeviceRequestUseCase {
        return ConcretePendingAddDeviceRequestUseCase(
            deviceRepository = deviceRepository,
            userRepository = userRepository,
            analyticsController = analyticsController
        )
    }

    /**
     * Seed rotation combines the device repository with the master token health check and the
     * cryptography helper; the same health check binding is also handed to
     * provideDeviceSyncUseCase, which receives this rotation use case as well.
     */
    @Provides
    fun provideMasterTokenSecretSeedRotationUseCase(
        deviceRepository: DeviceRepository,
        masterTokenHealthCheckUseCase: MasterTokenHealthCheckUseCase,
        cryptography: Cryptography
    ): MasterTokenSecretSeedRotationUseCase {
        return ConcreteMasterTokenSecretSeedRotationUseCase(
            deviceRepository = deviceRepository,
            masterTokenHealthCheckUseCase = masterTokenHealthCheckUseCase,
            cryptography = cryptography,
        )
    }

    /**
     * Arguments are passed by position, so they must keep the constructor's order of repository,
     * cryptography, then analytics.
     */
    @Provides
    fun provideDownloadRsaKeyUseCase(
        deviceRepository: DeviceRepository,
        cryptography: Cryptography,
        analyticsController: AnalyticsController
    ): DownloadRsaKeyUseCase {
        return ConcreteDownloadRsaKeyUseCase(
            deviceRepository, cryptography, analyticsController
        )
    }

    /**
     * Also positional: the six dependencies must match the constructor order of storage, Firebase
     * manager, device repository, user repository, analytics and Google services manager.
     */
    @Provides
    fun provideRegisterPushTokenUseCase(
        storage: PushTokenStorage,
        firebaseManager: FirebaseManager,
        deviceRepository: DeviceRepository,
        userRepository: UserRepository,
        analyticsController: AnalyticsController,
        googleServicesManager: GoogleServicesManager
    ): RegisterPushTokenUseCase {
        return ConcreteRegisterPushTokenUseCase(
            storage, firebaseManager, deviceRepository, userRepository, analyticsController, googleServicesManager
        )
    }

    /**
     * Top of the device graph. It gathers the two sync repositories, the device repository, config
     * and storage sources and both health checks. It also takes every use case provided above
     * except time correction, and combines them into one device sync use case that SyncModule
     * feeds to provideSyncUseCase.
     */
    @Provides
    fun provideDeviceSyncUseCase(
        nonAuthenticatedSyncRepository: NonAuthenticatedSyncRepository,
        authenticatedSyncRepository: AuthenticatedSyncRepository,
        deviceRepository: DeviceRepository,
        authenticatorTokenConfigRepository: AuthenticatorTokenConfigRepository,
        passwordTimestampProvider: PasswordTimestampProvider,
        appSettingsStorage: AppSettingsStorage,
        masterTokenHealthCheckUseCase: MasterTokenHealthCheckUseCase,
        authyTokensHealthCheckUseCase: AuthyTokensHealthCheckUseCase,
        syncPasswordUseCase: SyncPasswordUseCase,
        pendingAddDeviceRequestUseCase: PendingAddDeviceRequestUseCase,
        masterTokenSecretSeedRotationUseCase: MasterTokenSecretSeedRotationUseCase,
        changeBackupKeyUseCase: ChangeBackupKeyUseCase,
        downloadRsaKeyUseCase: DownloadRsaKeyUseCase,
        registerPushTokenUseCase: RegisterPushTokenUseCase,
        analyticsController: AnalyticsController
    ): DeviceSyncUseCase {
        return ConcreteDeviceSyncUseCase(
            nonAuthenticatedSyncRepository = nonAuthenticatedSyncRepository,
            authenticatedSyncRepository = authenticatedSyncRepository,
            deviceRepository = deviceRepository,
            authenticatorTokenConfigRepository = authenticatorTokenConfigRepository,
            passwordTimestampProvider = passwordTimestampProvider,
            appSettingsStorage = appSettingsStorage,
            masterTokenHealthCheckUseCase = masterTokenHealthCheckUseCase,
            authyTokensHealthCheckUseCase = authyTokensHealthCheckUseCase,
            syncPasswordUseCase = syncPasswordUseCase,
            pendingAddDeviceRequestUseCase = pendingAddDeviceRequestUseCase,
            masterTokenSecretSeedRotationUseCase = masterTokenSecretSeedRotationUseCase,
            changeBackupKeyUseCase = changeBackupKeyUseCase,
            downloadRsaKeyUseCase = downloadRsaKeyUseCase,
            registerPushTokenUseCase = registerPushTokenUseCase,
            analyticsController = analyticsController
        )
    }
}
