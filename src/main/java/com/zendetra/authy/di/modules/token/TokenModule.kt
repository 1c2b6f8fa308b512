/*
 * Dagger module that tells the dependency graph how to build the token feature: repositories for
 * Authenticator and Authy tokens, the token asset download chain, health checks, approval
 * requests, custom logos and the use cases over them. Each provider takes its collaborators as
 * parameters, which Dagger resolves from other providers here or from bindings elsewhere. Data
 * therefore flows from APIs and storage adapters up through repositories into use cases. No
 * provider carries a scope annotation, so Dagger calls the provider again for every injection and
 * each consumer gets a fresh instance. Qualifier annotations separate bindings of the same type,
 * such as the two storage adapters and the two seed-check APIs.
 */
package com.zendetra.authy.di.modules.token

import android.content.Context

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.apps.authenticator.datasource.TokenIdGenerator
import com.zendetra.authy.apps.authenticator.datasource.TokenIdGeneratorImpl
import com.zendetra.authy.apps.config.datasource.AssetDataSource
import com.zendetra.authy.apps.config.datasource.ConcreteConfigNetworkDataSource
import com.zendetra.authy.apps.config.datasource.ConcreteCustomLogoCacheDataSource
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource
import com.zendetra.authy.apps.config.datasource.ConfigMapper
import com.zendetra.authy.apps.config.datasource.ConfigNetworkDataSource
import com.zendetra.authy.apps.config.datasource.CustomLogoCacheDataSource
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.config.loader.cache.LogoCache
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter
import com.zendetra.authy.data.token.ApprovalRequestMapper
import com.zendetra.authy.data.token.AuthenticatorTokenApi
import com.zendetra.authy.data.token.AuthenticatorTokenMapper
import com.zendetra.authy.data.token.AuthyTokenApi
import com.zendetra.authy.data.token.CheckSecretSeedApi
import com.zendetra.authy.data.token.FileDownloaderApi
import com.zendetra.authy.data.token.TokenAssetsApi
import com.zendetra.authy.data.token.network.ConfigGeneratorApi
import com.zendetra.authy.data.token.repository.ApprovalRequestRepository
import com.zendetra.authy.data.token.repository.AuthenticatorTokenConfigRepository
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.authy.data.token.repository.AuthyTokenMapper
import com.zendetra.authy.data.token.repository.AuthyTokenRepository
import com.zendetra.authy.data.token.repository.ConcreteApprovalRequestRepository
import com.zendetra.authy.data.token.repository.ConcreteAuthenticatorTokenConfigRepository
import com.zendetra.authy.data.token.repository.ConcreteAuthenticatorTokenRepository
import com.zendetra.authy.data.token.repository.ConcreteAuthyTokenMapper
import com.zendetra.authy.data.token.repository.ConcreteAuthyTokenRepository
import com.zendetra.authy.data.token.repository.ConcreteCustomLogoImageDecoder
import com.zendetra.authy.data.token.repository.ConcreteCustomLogoRepository
import com.zendetra.authy.data.token.repository.ConcreteDeprecatedAuthenticatorTokenMapper
import com.zendetra.authy.data.token.repository.ConcreteFileDownloader
import com.zendetra.authy.data.token.repository.ConcreteTokenAssetsDownloader
import com.zendetra.authy.data.token.repository.ConcreteTokenAssetsKeyStoreWrapper
import com.zendetra.authy.data.token.repository.ConcreteTokenAssetsRepository
import com.zendetra.authy.data.token.repository.CustomLogoImageDecoder
import com.zendetra.authy.data.token.repository.CustomLogoRepository
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper
import com.zendetra.authy.data.token.repository.FileDownloader
import com.zendetra.authy.data.token.repository.LegacyStorageAdapter
import com.zendetra.authy.data.token.repository.TokenAssetsDownloader
import com.zendetra.authy.data.token.repository.TokenAssetsHelper
import com.zendetra.authy.data.token.repository.TokenAssetsKeyStoreWrapper
import com.zendetra.authy.data.token.repository.TokenAssetsRepository
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.di.modules.LegacyStorageQualifier
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.domain.device.use_case.AuthyTokensHealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.ConcreteAuthyTokensHealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.ConcreteHealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.ConcreteMasterTokenHealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.HealthCheckUseCase
import com.zendetra.authy.domain.device.use_case.MasterTokenHealthCheckUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteGetAuthenticatorTokensUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteGetAuthyTokensUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteLoadCustomLogoUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteSyncOneTouchAccountsUseCase
import com.zendetra.authy.domain.token.use_case.GetAuthenticatorTokensUseCase
import com.zendetra.authy.domain.token.use_case.GetAuthyTokensUseCase
import com.zendetra.authy.domain.token.use_case.LoadCustomLogoUseCase
import com.zendetra.authy.domain.token.use_case.SyncOneTouchAccountsUseCase
import com.zendetra.authy.models.hit.TransactionManager
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.models.tokens.TokensConfig
import com.zendetra.authy.presentation.token.di.AuthenticatedCheckSecretSeedApi
import com.zendetra.authy.presentation.token.di.NonAuthenticatedCheckSecretSeedApi
import com.zendetra.authy.presentation.token.ui.BitmapConverter
import com.zendetra.authy.presentation.token.ui.ConcreteBitmapConverter
import com.zendetra.authy.presentation.token.ui.TokenTileItemMapper
import com.zendetra.authy.storage.KeyStore
import com.zendetra.authy.util.ScreenUtils
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.onetouch.OneTouch

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Being a Kotlin object, the module holds no state of its own; every provider builds its result
 * only from its parameters and the object references it names.
 */
@Module
object TokenModule {

    /**
     * The storage adapter must be the one bound under StorageCoordinatorQualifier; the legacy
     * adapter provided below is a different key and cannot satisfy this parameter.
     * AuthenticatorTokenMapper is passed by its type name rather than injected, so it is a Kotlin
     * object or companion object shared by every repository built here.
     */
    @Provides
    fun provideAuthenticatorTokenRepository(
        api: AuthenticatorTokenApi,
        @StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter
    ): AuthenticatorTokenRepository {
        return ConcreteAuthenticatorTokenRepository(api, storageCoordinator, AuthenticatorTokenMapper)
    }

    /**
     * Unlike the authenticator repository, the mapper here is injected, so it comes from
     * provideAuthyTokenMapper and is a new ConcreteAuthyTokenMapper on each call.
     */
    @Provides
    fun provideAuthyTokenRepository(
        authyTokenApi: AuthyTokenApi,
        @StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter,
        authyTokenMapper: AuthyTokenMapper
    ): AuthyTokenRepository {
        return ConcreteAuthyTokenRepository(authyTokenApi, storageCoordinator, authyTokenMapper)
    }

    /**
     * Binds the adapter over TokensCollection under LegacyStorageQualifier only. The repositories
     * in this module ask for the StorageCoordinatorQualifier binding instead, so this adapter
     * reaches only code that names the legacy qualifier. It uses the same Authy mapper type as the
     * coordinator-backed Authy repository.
     */
    @LegacyStorageQualifier
    @Provides
    fun provideTokensCollectionAdapter(
        tokensCollection: TokensCollection,
        deprecatedAuthenticatorTokenMapper: DeprecatedAuthenticatorTokenMapper,
        authyTokenMapper: AuthyTokenMapper
    ) : TokensCollectionAdapter {
        return LegacyStorageAdapter(tokensCollection, deprecatedAuthenticatorTokenMapper, authyTokenMapper)
    }

    /**
     * The context handed to the mapper is the application one, which lives as long as the process
     * rather than any single screen.
     */
    @Provides
    fun provideDeprecatedAuthenticatorTokenMapper(
        @ApplicationContext context: Context
    ): DeprecatedAuthenticatorTokenMapper {
        return ConcreteDeprecatedAuthenticatorTokenMapper(context = context)
    }

    @Provides
    fun provideAuthyTokenMapper(
        @ApplicationContext context: Context
    ): AuthyTokenMapper {
        return ConcreteAuthyTokenMapper(context = context)
    }

    /**
     * First link of the asset download chain: FileDownloaderApi feeds this downloader, which feeds
     * TokenAssetsDownloader, which in turn feeds TokenAssetsRepository.
     */
    @Provides
    fun provideFileDownloader(
        fileDownloaderApi: FileDownloaderApi
    ): FileDownloader {
        return ConcreteFileDownloader(fileDownloaderApi)
    }

    @Provides
    fun provideTokenAssetsHelper(
        @ApplicationContext context: Context
    ): TokenAssetsHelper {
        return TokenAssetsHelper(context = context)
    }

    /**
     * The key store is fetched through KeyStore.getInstance with the application context rather
     * than injected from the graph. Swapping the key store therefore means changing this line
     * rather than adding a binding.
     */
    @Provides
    fun provideTokenAssetsKeyStoreWrapper(
        @ApplicationContext context: Context
    ): TokenAssetsKeyStoreWrapper {
        return ConcreteTokenAssetsKeyStoreWrapper(KeyStore.getInstance(context))
    }

    /**
     * All three parameters come from providers in this module: the helper, the key store wrapper
     * above and the file downloader.
     */
    @Provides
    fun provideTokenAssetsDownloader(
        tokenAssetsHelper: TokenAssetsHelper,
        tokenAssetsKeyStoreWrapper: TokenAssetsKeyStoreWrapper,
        fileDownloader: FileDownloader
    ): TokenAssetsDownloader {
        return ConcreteTokenAssetsDownloader(
            tokenAssetsHelper,
            tokenAssetsKeyStoreWrapper,
            fileDownloader
        )
    }

    /**
     * Combines screen data from ScreenUtils, the asset API and the coordinator-backed storage
     * adapter with the downloader chain assembled above.
     */
    @Provides
    fun provideTokenAssetsRepository(
        screenUtils: ScreenUtils,
        tokenAssetsApi: TokenAssetsApi,
        @StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter,
        tokenAssetsDownloader: TokenAssetsDownloader
    ): TokenAssetsRepository {
        return ConcreteTokenAssetsRepository(
            screenUtils,
            tokenAssetsApi,
            storageCoordinator,
            tokenAssetsDownloader
        )
    }

    /**
     * Both seed-check APIs have the type CheckSecretSeedApi and are told apart only by their
     * qualifiers. They are passed by position, so swapping the two arguments would still compile
     * but would hand each API to the other's constructor parameter.
     */
    @Provides
    fun provideHealthCheckUseCase(
        cryptography: Cryptography,
        @AuthenticatedCheckSecretSeedApi
        authCheckSecretSeedApi: CheckSecretSeedApi,
        @NonAuthenticatedCheckSecretSeedApi
        nonAuthenticatedCheckSecretSeedApi: CheckSecretSeedApi
    ): HealthCheckUseCase {
        return ConcreteHealthCheckUseCase(
            cryptography,
            authCheckSecretSeedApi,
            nonAuthenticatedCheckSecretSeedApi
        )
    }

    /**
     * The HealthCheckUseCase parameter comes from the provider above. Because that provider is
     * unscoped, this use case and the master token check each receive their own instance.
     */
    @Provides
    fun provideAuthyTokensHealthCheckUseCase(
        authyTokenRepository: AuthyTokenRepository,
        deviceRepository: DeviceRepository,
        analyticsController: AnalyticsController,
        healthCheckUseCase: HealthCheckUseCase
    ): AuthyTokensHealthCheckUseCase {
        return ConcreteAuthyTokensHealthCheckUseCase(
            authyTokenRepository,
            deviceRepository,
            analyticsController,
            healthCheckUseCase
        )
    }

    /**
     * Checks the master token through MasterTokenStorageCoordinator. It uses the same
     * HealthCheckUseCase and AnalyticsController types as the Authy token check.
     */
    @Provides
    fun provideMasterTokenHealthCheckUseCase(
        masterTokenAdapter: MasterTokenStorageCoordinator,
        healthCheckUseCase: HealthCheckUseCase,
        analyticsController: AnalyticsController
    ): MasterTokenHealthCheckUseCase {
        return ConcreteMasterTokenHealthCheckUseCase(
            masterTokenAdapter,
            healthCheckUseCase,
            analyticsController
        )
    }

    /**
     * Wraps the injected TokensConfig directly; nothing else is needed to build the config
     * repository.
     */
    @Provides
    fun provideAuthenticatorTokenConfigRepository(tokensConfig: TokensConfig): AuthenticatorTokenConfigRepository {
        return ConcreteAuthenticatorTokenConfigRepository(tokensConfig)
    }

    /**
     * Like AuthenticatorTokenMapper, ApprovalRequestMapper is referenced by name, so one shared
     * mapper object serves every repository built here.
     */
    @Provides
    fun provideApprovalRequestRepository(
        deviceRepository: DeviceRepository,
        oneTouch: OneTouch
    ): ApprovalRequestRepository {
        return ConcreteApprovalRequestRepository(
            deviceRepository,
            oneTouch,
            ApprovalRequestMapper
        )
    }

    /**
     * The AuthyTokenRepository parameter resolves to provideAuthyTokenRepository above. The
     * OneTouch adapter, TransactionManager and analytics controller come from bindings outside
     * this module.
     */
    @Provides
    fun provideSyncOneTouchAccountsUseCase(
        authyTokenRepository: AuthyTokenRepository,
        oneTouchCollectionAdapter: OneTouchCollectionAdapter,
        transactionManager: TransactionManager,
        analyticsController: AnalyticsController
    ): SyncOneTouchAccountsUseCase {
        return ConcreteSyncOneTouchAccountsUseCase(
            authyTokenRepository,
            oneTouchCollectionAdapter,
            transactionManager,
            analyticsController
        )
    }

    /**
     * Wraps the injected LogoCache as the cache source that CustomLogoRepository below takes as
     * one of its five inputs.
     */
    @Provides
    fun provideLogoCachedDataSource(
        logoCache: LogoCache
    ): CustomLogoCacheDataSource {
        return ConcreteCustomLogoCacheDataSource(logoCache = logoCache)
    }

    /**
     * Decoder for custom logo image data, built with the application context and consumed by
     * CustomLogoRepository below.
     */
    @Provides
    fun provideLogoDataDecoder(
        @ApplicationContext context: Context
    ): CustomLogoImageDecoder {
        return ConcreteCustomLogoImageDecoder(context = context)
    }

    /**
     * This use case is built from ConfigLoader, not from the CustomLogoRepository assembled below,
     * so the two logo paths share no instance through this module.
     */
    @Provides
    fun provideLoadCustomLogoUseCase(
        configLoader: ConfigLoader
    ): LoadCustomLogoUseCase {
        return ConcreteLoadCustomLogoUseCase(configLoader = configLoader)
    }


    /**
     * The repository comes from provideAuthenticatorTokenRepository, so this use case reads
     * through the coordinator-backed storage adapter.
     */
    @Provides
    fun provideGetAuthenticatorTokensUseCase(
        authenticatorTokenRepository: AuthenticatorTokenRepository
    ): GetAuthenticatorTokensUseCase {
        return ConcreteGetAuthenticatorTokensUseCase(
            authenticatorTokenRepository,
        )
    }

    /**
     * Same pattern for Authy tokens: the repository is the one built by
     * provideAuthyTokenRepository with its injected mapper.
     */
    @Provides
    fun provideGetAuthyTokensUseCase(
        authyTokenRepository: AuthyTokenRepository
    ): GetAuthyTokensUseCase {
        return ConcreteGetAuthyTokensUseCase(
            authyTokenRepository,
        )
    }

    /**
     * Returns TokenTileItemMapper itself, an object reference, so every injection gets the same
     * mapper even though the provider is unscoped.
     */
    @Provides
    fun provideViewAuthenticatorTokenMapper(): TokenTileItemMapper {
        return TokenTileItemMapper
    }

    /**
     * Built with the application context; a new converter is created for each injection.
     */
    @Provides
    fun provideBitmapConverter(
        @ApplicationContext context: Context
    ): BitmapConverter {
        return ConcreteBitmapConverter(
            context = context
        )
    }

    /**
     * The network source comes from provideConfigNetworkDataSource, and the cache and decoder come
     * from the two providers above. ConfigLocalDataSource and AssetDataSource are bound outside
     * this module.
     */
    @Provides
    fun provideCustomLogoRepository(
        configLocalDataSource: ConfigLocalDataSource,
        assetDataSource: AssetDataSource,
        configNetworkDataSource: ConfigNetworkDataSource,
        customLogoCacheDataSource: CustomLogoCacheDataSource,
        customLogoImageDecoder: CustomLogoImageDecoder
    ): CustomLogoRepository {
        return ConcreteCustomLogoRepository(
            configLocalDataSource,
            assetDataSource,
            configNetworkDataSource,
            customLogoCacheDataSource,
            customLogoImageDecoder
        )
    }

    /**
     * Named arguments tie each value to its constructor parameter. ConfigMapper is passed as an
     * object reference rather than injected, so every data source built here shares it.
     */
    @Provides
    fun provideConfigNetworkDataSource(
        configApi: ConfigGeneratorApi,
        userRepository: UserRepository
    ): ConfigNetworkDataSource {
        return ConcreteConfigNetworkDataSource(
            configApi = configApi,
            configMapper = ConfigMapper,
            userRepository = userRepository
        )
    }

    /**
     * A fresh TokenIdGeneratorImpl is made on every injection, so any state it holds is not shared
     * between consumers.
     */
    @Provides
    fun provideTokenIdGenerator() : TokenIdGenerator {
        return TokenIdGeneratorImpl()
    }
}
