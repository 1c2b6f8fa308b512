/*
 * Builds and wires the app's token, lock, storage, crypto, verification and analytics objects for
 * Dagger/Hilt, mostly from the application context and from each other's bindings. Most providers
 * are @Singleton, so the component keeps the first instance it builds. Eight providers are
 * unscoped and return a new object on every injection: the app-protection repository, activity
 * launcher, data-provider factory, master-token adapter, apps uploader, weak-encryption migration,
 * sort use case and analytics API config. Analytics objects depend on each other:
 * JwtAnalyticsController combines an authenticated and a non-authenticated event repository, both
 * of which use the same AnalyticsStorage and AnalyticsSender, and the non-authenticated one also
 * forwards to a Firebase-backed repository.
 */
package com.zendetra.authy.di.modules

import com.zendetra.network.apiUrl

import android.content.Context
import android.graphics.BitmapFactory

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.EventContextProvider
import com.zendetra.analytics.JwtAnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.repository.AuthenticatedEventRepository
import com.zendetra.analytics.repository.FirebaseEventRepository
import com.zendetra.analytics.repository.NonAuthenticatedEventRepository
import com.zendetra.analytics.sender.AnalyticsApiConfig
import com.zendetra.analytics.sender.AnalyticsSender
import com.zendetra.analytics.sender.AnalyticsStorage
import com.zendetra.authy.api.apis.RegistrationApi
import com.zendetra.authy.app_protection.BiometricHelper
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.app_protection.LockManagerAdapter
import com.zendetra.authy.app_protection.repository.AppProtectionRepository
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository
import com.zendetra.authy.apps.authenticator.backup.AuthenticatorAppsUploader
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.data.device.repository.MasterTokenAdapterImpl
import com.zendetra.authy.data.device.repository.MasterTokenDateStorage
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.domain.access_token.GetIntegrityTokenUseCase
import com.zendetra.authy.domain.access_token.WarmIntegrityTokenUseCase
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager
import com.zendetra.authy.domain.tokens.MigrateWeakEncryptedTokensUseCase
import com.zendetra.authy.domain.tokens.MigrateWeakEncryptedTokensUseCaseImpl
import com.zendetra.authy.domain.tokens.SortTokensUseCase
import com.zendetra.authy.domain.tokens.SortTokensUseCaseImpl
import com.zendetra.authy.models.ActivityLauncher
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.AuthyTokensFactory
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.BackupManagerImpl
import com.zendetra.authy.models.DefTokensConfig
import com.zendetra.authy.models.DefaultActivityLauncher
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.LockStorageAdapter
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.MasterTokenDeviceIdProvider
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.RegistrationState
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.analytics.AttestationAnalyticsController
import com.zendetra.authy.models.analytics.DefaultEventContextProvider
import com.zendetra.authy.models.analytics.authentication.AuthenticatedDeviceSendEventCapable
import com.zendetra.authy.models.analytics.authentication.ConcreteAccessTokenProvider
import com.zendetra.authy.models.analytics.authentication.ConcreteExceptionLogger
import com.zendetra.authy.models.analytics.authentication.ConcreteIntegrityTokenProvider
import com.zendetra.authy.models.analytics.firebase.ConcreteFirebaseAnalytics
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationErrorParser
import com.zendetra.authy.models.events.EventBus
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensConfig
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.models.verification.VerificationManager
import com.zendetra.authy.models.verification.VerificationTokenManager
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.storage.AuthyDataVersionStorage
import com.zendetra.authy.storage.BaseApiLevelStorage
import com.zendetra.authy.storage.ConcreteBaseApiLevelStorage
import com.zendetra.authy.storage.DefPasswordTimeStampProvider
import com.zendetra.authy.storage.DefTokensStorage
import com.zendetra.authy.storage.DeletionDetailsStorage
import com.zendetra.authy.storage.DevicesStorage
import com.zendetra.authy.storage.DevicesStorageImpl
import com.zendetra.authy.storage.EmailValidationReminderStorage
import com.zendetra.authy.storage.JsonSerializerStorage
import com.zendetra.authy.storage.PushTokenStorage
import com.zendetra.authy.storage.SyncPasswordStorage
import com.zendetra.authy.storage.TokensStorage
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.authy.util.DeviceInfoProvider
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NetworkConnectionHelper
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import com.google.gson.reflect.TypeToken
import com.twilio.security.storage.authenticatedEncryptedPreferences
import com.twilio.security.storage.encryptedPreferences
import com.twilio.verification.TwilioVerification

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Comparator

import javax.inject.Singleton

/**
 * Including BusModule and ApiModule means any component that installs this module also gets their
 * bindings. The class and many of its providers are open, so a subclass module can override
 * individual bindings.
 */
@Module(includes = [BusModule::class, ApiModule::class])
open class ModelsModule {

    /**
     * Bound under the concrete TokensComparator type. This is a separate Dagger key from
     * Comparator<Token> at providesComparator, so the two bindings produce two comparator
     * singletons.
     */
    @Provides
    @Singleton
    open fun providesTokensGridComparator(@ApplicationContext context: Context): TokensComparator {
        // Builds its own TokensPositionStorage instead of injecting the singleton from
        // provideTokensPositionStorage. The comparator and that binding are therefore different
        // storage objects created from the same context.
        return TokensComparator(TokensPositionStorage(context))
    }

    /**
     * The singleton LockManager is built once and keeps whichever AppProtectionRepository instance
     * was injected on that first call. The FirebaseAnalyticsController it receives is the same
     * singleton that FirebaseEventRepository uses.
     */
    @Provides
    @Singleton
    open fun providesLockManager(
        @ApplicationContext context: Context,
        appProtectionRepository: AppProtectionRepository,
        featureFlagUsecase: FeatureFlagUsecase,
        firebaseAnalyticsController: FirebaseAnalyticsController
    ): LockManager {
        // LockStorageAdapter is created here and is reachable only through this LockManager; it is
        // not a separate binding.
        return LockManagerAdapter(
            context = context,
            storage = LockStorageAdapter(context),
            appProtectionRepository = appProtectionRepository,
            firebaseAnalytics = firebaseAnalyticsController,
            expectedPinLength = 6 // PIN migration targets 6 digits (EventType.PROTECTION_PIN_MIGRATION_*)
        )
    }

    /**
     * Not scoped, so every injection opens both preference files and builds a new repository with
     * its own encryption wrappers. In each pair, the SharedPreferences file name and the
     * encryption alias are the same string.
     */
    @Provides
    open fun providesAppProtectionRepository(
        @ApplicationContext context: Context,
    ): AppProtectionRepository {
        // Created before the try so that both the encrypted path and the fallback path get the
        // same biometric helper.
        val biometricHelper = BiometricHelper(context)
        // If either encrypted wrapper throws while being built, the catch still returns a usable
        // repository. Callers therefore always receive a non-null AppProtectionRepository,
        // possibly one without encrypted storage.
        return try {
            // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
            val preferences = context.getSharedPreferences("com.zendetra.authy.app_protection", 0)
            val biometricPreferences = context.getSharedPreferences("com.zendetra.authy.app_biometric_protection", 0)
            // Plain encrypted preferences hold the app-protection data. The authenticated variant
            // is bound to the biometric file, giving biometric state its own storage and key
            // alias.
            ConcreteAppProtectionRepository(
                encryptedStorage =
                    encryptedPreferences(
                        alias = "com.zendetra.authy.app_protection",
                        preferences = preferences
                    ),
                authenticatedEncryptedStorage =
                    authenticatedEncryptedPreferences(
                        alias = "com.zendetra.authy.app_biometric_protection",
                        preferences = biometricPreferences
                    ),
                biometricHelper = biometricHelper
            )
        } catch (exception: Exception) {
            // The exception is only logged, not rethrown, so the failure reaches crash reporting
            // but does not stop dependency injection.
            Log.logException(exception)
            // Fall back to a repository without encrypted storage
            ConcreteAppProtectionRepository(
                biometricHelper = biometricHelper
            )
        }
    }

    /**
     * Anything injecting the generic Comparator<Token> gets this instance, not the
     * TokensComparator binding above, even though both are built the same way.
     */
    @Provides
    @Singleton
    open fun providesComparator(@ApplicationContext context: Context): Comparator<Token> {
        return TokensComparator(TokensPositionStorage(context))
    }

    @Provides
    @Singleton
    open fun providesTokensCollection(
        @ApplicationContext context: Context,
        lockManager: LockManager
    ): TokensCollection {
        // The event bus comes from the static EventBus.get() rather than from injection, while the
        // LockManager is the singleton from providesLockManager.
        return TokensCollection(
            context,
            EventBus.get(),
            lockManager
        )
    }

    @Provides
    @Singleton
    open fun providesAuthyTokensFactory(@ApplicationContext context: Context): AuthyTokensFactory {
        return AuthyTokensFactory(context)
    }

    /**
     * Unlike most providers in this module, this one is not open, so a subclass cannot override
     * it.
     */
    @Provides
    @Singleton
    fun providesDevicesCollection(@ApplicationContext context: Context): DevicesCollection {
        return DevicesCollection(context)
    }

    @Provides
    @Singleton
    open fun providesUserIdProvider(@ApplicationContext context: Context): UserIdProvider {
        return DefaultUserIdProvider(context)
    }

    @Provides
    @Singleton
    open fun providesDeviceIdProvider(@ApplicationContext context: Context): DeviceIdProvider {
        return MasterTokenDeviceIdProvider(context)
    }

    @Provides
    @Singleton
    open fun providesUserInfoStorage(@ApplicationContext context: Context): UserInfoStorage {
        return UserInfoStorage(context)
    }

    @Provides
    @Singleton
    open fun providesPasswordTimeStampStorage(@ApplicationContext context: Context): PasswordTimestampProvider {
        return DefPasswordTimeStampProvider(context)
    }

    @Provides
    @Singleton
    open fun providesSyncPasswordStorage(@ApplicationContext context: Context): SyncPasswordStorage {
        return SyncPasswordStorage(context)
    }

    @Provides
    @Singleton
    open fun providesAppSettingsStorage(@ApplicationContext context: Context): AppSettingsStorage {
        return AppSettingsStorage(context)
    }

    @Provides
    @Singleton
    open fun providesDeleteDetailsStorage(@ApplicationContext context: Context): DeletionDetailsStorage {
        return DeletionDetailsStorage(context)
    }

    /**
     * Bound under the DevicesStorage interface, so callers see only that type and not
     * DevicesStorageImpl.
     */
    @Provides
    @Singleton
    open fun providesDevicesStorage(@ApplicationContext context: Context): DevicesStorage {
        return DevicesStorageImpl(context)
    }

    @Provides
    @Singleton
    open fun providesTokensStorage(@ApplicationContext context: Context): TokensStorage {
        return DefTokensStorage(context)
    }

    @Provides
    @Singleton
    open fun providesAssetsManager(@ApplicationContext context: Context): AuthyAssetsManager {
        return AuthyAssetsManager(context)
    }

    /**
     * Every consumer receives the same BitmapFactory.Options object. Its fields are public and
     * mutable, so a change made by one consumer is visible to all the others.
     */
    @Provides
    @Singleton
    open fun providesOptions(@ApplicationContext context: Context): BitmapFactory.Options {
        return AuthyAssetsManager.getDefaultDecodeOptions(context)
    }

    /**
     * BackupManager is bound only under LegacyStorageQualifier, so an injection site must carry
     * the same qualifier to receive it.
     */
    @LegacyStorageQualifier
    @Provides
    @Singleton
    open fun providesAuthenticatorPasswordManager(@ApplicationContext context: Context): BackupManager {
        return BackupManagerImpl(context)
    }

    @Provides
    @Singleton
    open fun providesTokensConfig(@ApplicationContext context: Context): TokensConfig {
        return DefTokensConfig(context)
    }

    /**
     * This event context provider is the one JwtAnalyticsController uses when it builds events.
     */
    @Provides
    @Singleton
    open fun provEventContextProvider(@ApplicationContext context: Context): EventContextProvider {
        return DefaultEventContextProvider(context = context)
    }

    /**
     * This use case and WarmIntegrityTokenUseCase receive the same DeviceAttestationManager and
     * AttestationAnalyticsController instances.
     */
    @Provides
    @Singleton
    open fun provGetIntegrityTokenUseCase(
        deviceAttestationManager: DeviceAttestationManager,
        attestationAnalyticsController: AttestationAnalyticsController
    ): GetIntegrityTokenUseCase {
        return GetIntegrityTokenUseCase(
            deviceAttestationManager = deviceAttestationManager,
            attestationAnalyticsController = attestationAnalyticsController
        )
    }

    @Provides
    @Singleton
    open fun provWarmIntegrityTokenUseCase(
        deviceAttestationManager: DeviceAttestationManager,
        attestationAnalyticsController: AttestationAnalyticsController
    ): WarmIntegrityTokenUseCase {
        return WarmIntegrityTokenUseCase(
            deviceAttestationManager = deviceAttestationManager,
            attestationAnalyticsController = attestationAnalyticsController
        )
    }

    /**
     * Bound as the AnalyticsController interface. EncryptedStorageMigration,
     * AuthenticatorAppsUploader and MigrateWeakEncryptedTokensUseCaseImpl all receive this one
     * instance.
     */
    @Provides
    @Singleton
    open fun provJwtAnalyticsController(
        authenticatedEventRepository: AuthenticatedEventRepository,
        eventContextProvider: EventContextProvider,
        nonAuthenticatedEventRepository: NonAuthenticatedEventRepository
    ): AnalyticsController {
        return JwtAnalyticsController(
            nonAuthenticatedEventRepository = nonAuthenticatedEventRepository,
            authenticatedEventRepository = authenticatedEventRepository,
            eventContextProvider = eventContextProvider
        )
    }

    /**
     * Uses the same AnalyticsStorage and AnalyticsSender instances as
     * AuthenticatedEventRepository, and also holds the Firebase repository and an access token
     * provider.
     */
    @Provides
    @Singleton
    open fun provNonAuthenticatedEventRepository(
        firebaseEventRepository: FirebaseEventRepository,
        accessTokenProvider: ConcreteAccessTokenProvider,
        analyticsStorage: AnalyticsStorage,
        analyticsSender: AnalyticsSender
    ): NonAuthenticatedEventRepository {
        return NonAuthenticatedEventRepository(
            firebaseEventRepository = firebaseEventRepository,
            accessTokenProvider = accessTokenProvider,
            analyticsStorage = analyticsStorage,
            analyticsSender = analyticsSender
        )
    }

    /**
     * Combines the singleton Firebase controller from providesFirebaseAnalytics with the injected
     * ConcreteExceptionLogger.
     */
    @Provides
    @Singleton
    open fun providesFirebaseEventRepository(
        firebaseAnalyticsController: FirebaseAnalyticsController,
        exceptionLogger: ConcreteExceptionLogger
    ): FirebaseEventRepository {
        return FirebaseEventRepository(
            firebaseAnalyticsController = firebaseAnalyticsController,
            exceptionLogger = exceptionLogger
        )
    }

    /**
     * AuthenticatedDeviceSendEventCapable is built inline rather than injected. Because this
     * provider is a singleton, only one such object is created.
     */
    @Provides
    @Singleton
    open fun provideAuthenticatedEventRepository(
        analyticsStorage: AnalyticsStorage,
        analyticsSender: AnalyticsSender
    ): AuthenticatedEventRepository {
        return AuthenticatedEventRepository(
            analyticsStorage = analyticsStorage,
            sendEventCapable = AuthenticatedDeviceSendEventCapable(),
            analyticsSender = analyticsSender
        )
    }

    @Provides
    @Singleton
    open fun provideMasterApp(): MasterApp {
        // Dagger caches whatever MasterApp.getInstance() returns on the first call, and injects
        // that object from then on.
        return MasterApp.getInstance()
    }

    @Provides
    @Singleton
    open fun providesRegistrationState(@ApplicationContext context: Context): JsonSerializerStorage<RegistrationState> {
        // The anonymous TypeToken subclass carries the full generic type RegistrationState to Gson
        // at runtime. The storage key is the class's fully qualified name.
        return JsonSerializerStorage(
            context,
            object : TypeToken<RegistrationState>() {},
            RegistrationState::class.java.name
        )
    }

    @Provides
    @Singleton
    open fun provideTwilioVerification(@ApplicationContext context: Context): TwilioVerification =
        TwilioVerification(context)

    /**
     * VerificationManager and the VerificationTokenManager it receives both use the same
     * RegistrationApi instance.
     */
    @Provides
    @Singleton
    open fun provideVerificationManager(
        twilioVerify: TwilioVerification,
        verificationTokenManager: VerificationTokenManager,
        registrationApi: RegistrationApi
    ): VerificationManager =
        VerificationManager(
            twilioVerify,
            verificationTokenManager,
            registrationApi
        )

    @Provides
    @Singleton
    open fun provideVerificationTokenManager(
        registrationApi: RegistrationApi
    ): VerificationTokenManager =
        VerificationTokenManager(registrationApi)

    /**
     * Unscoped, so each injection gets a new DefaultActivityLauncher.
     */
    @Provides
    open fun providesActivityLauncher(): ActivityLauncher {
        return DefaultActivityLauncher()
    }

    @Provides
    @Singleton
    open fun provideAuthyDataVersionStorage(
        @ApplicationContext context: Context
    ): AuthyDataVersionStorage {
        // Each of these storage providers uses its own private preferences file, so clearing one
        // file leaves the others untouched.
        val preferences = context.getSharedPreferences("com.zendetra.authy.authy_data_version", 0)
        val authyDataVersionStorage = AuthyDataVersionStorage(sharedPreferences = preferences)
        return authyDataVersionStorage
    }

    @Provides
    @Singleton
    open fun provideEmailValidationReminderStorage(
        @ApplicationContext context: Context
    ): EmailValidationReminderStorage {
        val preferences = context.getSharedPreferences("com.zendetra.authy.authy_email_validation_state", 0)
        val emailValidationReminderStorage =
            EmailValidationReminderStorage(sharedPreferences = preferences)
        return emailValidationReminderStorage
    }

    @Provides
    @Singleton
    open fun provideEncryptedStorage(@ApplicationContext context: Context): EncryptedStorage {
        // The EncryptedStorage built here is the same singleton that EncryptedStorageMigration
        // receives.
        val preferences = context.getSharedPreferences("com.zendetra.authy.secret_key", 0)
        val encryptedStorage = EncryptedStorage(preferences)
        return encryptedStorage
    }

    @Provides
    @Singleton
    open fun provideSecretKeyManager(
        @ApplicationContext context: Context,
        keyPairManager: KeyPairManager
    ): SecretKeyManager {
        // Uses the singleton KeyPairManager from provideKeyPairManager, so the secret-key manager
        // and the encrypted-storage migration share one key-pair manager.
        val secretKeyManager =
            SecretKeyManager.Builder().build(context, keyPairManager)
        return secretKeyManager
    }

    @Provides
    @Singleton
    open fun provideKeyPairManager(
        @ApplicationContext context: Context
    ): KeyPairManager = KeyPairManager.Builder.create(context)

    @Provides
    @Singleton
    open fun provideBaseApiLevelStorage(
        @ApplicationContext context: Context
    ): BaseApiLevelStorage {
        // Wraps the preferences file in ConcreteBaseApiLevelStorage but binds it under the
        // BaseApiLevelStorage interface.
        val preferences = context.getSharedPreferences("com.zendetra.authy.storage.base_api_level", 0)
        val baseApiLevelStorage = ConcreteBaseApiLevelStorage(sharedPreferences = preferences)
        return baseApiLevelStorage
    }

    /**
     * Dagger's Lazy delays building the AnalyticsController, and with it the whole
     * event-repository chain, until the migration first calls get(). Later get() calls return that
     * same singleton.
     */
    @Provides
    @Singleton
    open fun provideEncryptedStorageMigration(
        baseApiLevelStorage: BaseApiLevelStorage,
        encryptedStorage: EncryptedStorage,
        keyPairManager: KeyPairManager,
        analyticsController: Lazy<AnalyticsController>
    ): EncryptedStorageMigration =
        EncryptedStorageMigration(
            baseApiLevelStorage = baseApiLevelStorage,
            encryptedStorage = encryptedStorage,
            keyPairManager = keyPairManager,
            analyticsController = analyticsController
        )

    /**
     * There is no declared return type, so the binding key is the inferred type
     * DeviceInfoProvider.
     */
    @Provides
    @Singleton
    open fun provideDeviceInfoProvider(
        @ApplicationContext context: Context
    ) = DeviceInfoProvider(context)

    @Provides
    @Singleton
    open fun providePushTokenStorage(@ApplicationContext context: Context): PushTokenStorage {
        return PushTokenStorage(context)
    }

    /**
     * Unscoped, so each injection gets a new AuthyDataProvider.Factory.
     */
    @Provides
    open fun providesAuthyDataProviderFactory(): AuthyDataProvider.Factory {
        return AuthyDataProvider.Factory()
    }

    /**
     * The TokensCollectionAdapter must be bound with StorageCoordinatorQualifier, because an
     * unqualified binding would not satisfy this parameter.
     */
    @Provides
    @Singleton
    open fun providesOTBridge(
        oneTouchAccountCollection: OneTouchAccountCollection,
        @StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter
    ): OTBridge = OTBridge(oneTouchAccountCollection, storageCoordinator)

    /**
     * This single Firebase controller is shared by LockManagerAdapter and FirebaseEventRepository.
     */
    @Provides
    @Singleton
    fun providesFirebaseAnalytics(): FirebaseAnalyticsController = ConcreteFirebaseAnalytics()

    @Provides
    @Singleton
    fun provideAnalyticsInfoStorage(
        @ApplicationContext context: Context
    ): AnalyticsInfoStorage {
        val preferences = context.getSharedPreferences("com.zendetra.authy.analytics_info_storage", 0)
        return AnalyticsInfoStorage(preferences)
    }

    /**
     * The date storage is a singleton, while the adapter below is unscoped. Every adapter built
     * there therefore wraps this same storage together with the MasterApp singleton.
     */
    @Provides
    @Singleton
    fun providesMasterTokenDateStorage(@ApplicationContext context: Context): MasterTokenDateStorage =
        MasterTokenDateStorage(context)

    /**
     * Bound only under LegacyStorageQualifier, and a new MasterTokenAdapterImpl is created on
     * every injection.
     */
    @LegacyStorageQualifier
    @Provides
    fun providesMasterTokenAdapter(
        masterTokenDateStorage: MasterTokenDateStorage,
        masterApp: MasterApp
    ): MasterTokenAdapter = MasterTokenAdapterImpl(
        masterTokenDataStorage = masterTokenDateStorage, masterApp = masterApp
    )

    @Provides
    @Singleton
    fun provideDeviceInvalidationErrorParser(): DeviceInvalidationErrorParser =
        DeviceInvalidationErrorParser()

    /**
     * This is the singleton TokensPositionStorage binding. The comparators and the sort use case
     * in this module build their own instances instead of using this one.
     */
    @Provides
    @Singleton
    fun provideTokensPositionStorage(@ApplicationContext context: Context): TokensPositionStorage {
        return TokensPositionStorage(context)
    }

    /**
     * Unscoped, so each injection builds a new uploader, while its repository, analytics
     * controller, coordinator and network helper come from their own bindings.
     */
    @Provides
    fun provideAuthenticatorAppsUploader(
        repository: AuthenticatorAppsRepository,
        analyticsController: AnalyticsController,
        backupManagerCoordinator: BackupManagerCoordinator,
        networkConnectionHelper: NetworkConnectionHelper
    ): AuthenticatorAppsUploader =
        AuthenticatorAppsUploader(
            repository = repository,
            analyticsController = analyticsController,
            backupManagerCoordinator = backupManagerCoordinator,
            networkConnectionHelper = networkConnectionHelper
        )

    @Provides
    fun provideMigrateWeakEncryptedTokensUseCase(
        configRepository: RemoteConfigRepository,
        authenticatorAppsRepository: AuthenticatorAppsRepository,
        featureFlagUsecase: FeatureFlagUsecase,
        analyticsController: AnalyticsController
    ): MigrateWeakEncryptedTokensUseCase {
        // EventFactory is passed positionally as the object itself after named arguments. Kotlin
        // accepts this only because every named argument before it sits in its declared position.
        return MigrateWeakEncryptedTokensUseCaseImpl(
            configRepository = configRepository,
            authenticatorAppsRepository = authenticatorAppsRepository,
            featureFlagUsecase = featureFlagUsecase,
            analyticsController = analyticsController,
            EventFactory
        )
    }

    @Provides
    fun provideSortTokensUseCase(@ApplicationContext context: Context): SortTokensUseCase {
        // Gets a new TokensPositionStorage on each injection, because both this provider and the
        // storage it builds are unscoped.
        return SortTokensUseCaseImpl(
            sortByPosition = TokensPositionStorage(context)
        )
    }

    /**
     * The integrity token provider is a singleton, and it is what AnalyticsApiConfig uses for its
     * integrityTokenProvider.
     */
    @Provides
    @Singleton
    fun provideConcreteIntegrityTokenProvider(
        deviceAttestationManager: DeviceAttestationManager
    ): ConcreteIntegrityTokenProvider {
        return ConcreteIntegrityTokenProvider(
            deviceAttestationManager = deviceAttestationManager
        )
    }

    @Provides
    fun provideAnalyticsApiConfig(
        concreteAttestationTokenProvider: ConcreteIntegrityTokenProvider,
        concreteExceptionLogger: ConcreteExceptionLogger,
        deviceHelper: DeviceHelper2
    ): AnalyticsApiConfig {
        // This provider is unscoped, so each injection calls getDeviceUuid() again and wraps both
        // fixed base URLs through apiUrl. isDebugBuild is hard-coded to false in every build.
        return AnalyticsApiConfig(
            authyApiUrl = apiUrl("https://api.backend.example"),
            gatewayUrl = apiUrl("https://logs.backend.example"),
            deviceUuid = deviceHelper.getDeviceUuid(),
            integrityTokenProvider = concreteAttestationTokenProvider,
            exceptionLogger = concreteExceptionLogger,
            isDebugBuild = false
        )
    }
}
