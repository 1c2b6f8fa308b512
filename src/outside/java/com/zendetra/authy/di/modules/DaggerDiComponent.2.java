/*
 * Builds the app's dependency graph as a set of javax.inject Provider fields, one per injectable
 * type, all filled in by initialize from thirteen module instances. Each factory receives the
 * Provider objects of its dependencies, not the objects themselves, so nothing is constructed
 * until some get() call reaches it. Most providers are wrapped in Dagger's DoubleCheck, which
 * builds the object on the first get() and returns that same instance afterwards; the unwrapped
 * ones delegate to their factory on every get(). The context provider from AndroidModule, the
 * ApiContainer and the Retrofit providers are the shared roots that storage, manager and API
 * providers hang from.
 */
package com.zendetra.authy.di.modules;

import android.app.NotificationManager;
import android.content.Context;
import com.zendetra.authy.FeatureFlagModule;
import com.zendetra.authy.FeatureFlagModule_GetAllFeatureFlagsFactory;
import com.zendetra.authy.FeatureFlagModule_ProvidesFeatureFlagsFactory;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.NetworkModule_ProvideConfigServerRetrofitFactory;
import com.zendetra.authy.api.NetworkModule_ProvideRegistrationRetrofitFactory;
import com.zendetra.authy.api.NetworkModule_ProvideRetrofitFactory;
import com.zendetra.authy.api.NetworkModule_ProvideSafeRegistrationRetrofitFactory;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.ConfigServerApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.UserRegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.apps.config.di.ConfigModule;
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.authy.di.DispatcherModule;
import com.zendetra.authy.domain.config.di.InHouseConfigModule_ProvideCacheDataSourceFactory;
import com.zendetra.authy.domain.config.di.InHouseConfigModule_ProvideConfigServerApiFactory;
import com.zendetra.authy.domain.config.di.InHouseConfigModule_ProvideLocalDataSourceFactory;
import com.zendetra.authy.domain.config.di.InHouseConfigModule_ProvideNetworkDataSourceFactory;
import com.zendetra.authy.domain.config.di.InHouseConfigModule_ProvideRepositoryFactory;
import com.zendetra.authy.domain.config.di.InHouseConfigModule_ProvideUseCaseFactory;
import com.zendetra.authy.domain.config.repository.InHouseConfigCacheDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigLocalDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigNetworkDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigRepository;
import com.zendetra.authy.domain.config.usecases.InHouseConfigUseCase;
import com.zendetra.authy.feature_flags.RemoteConfigManager;
import com.zendetra.authy.feature_flags.entity.Feature;
import com.zendetra.authy.feature_flags.repository.FeatureFlagProvider;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository_Factory;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.models.verification.VerificationTokenManager;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideRegistrationApiFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideUserRepositoryFactory;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.DevicesStorage;
import com.zendetra.authy.storage.EmailValidationReminderStorage;
import com.zendetra.authy.storage.PushTokenStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.authy.user.di.UserModule;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.CryptoHelper2_Factory;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.util.NotificationHelper_Factory;
import com.zendetra.authy.util.PushNotificationIntentProcessor;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;
import com.zendetra.onetouch.OneTouch;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.twilio.verification.TwilioVerification;

import dagger.internal.DoubleCheck;
import java.util.Comparator;
import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the graph only as provider fields: an object exists once something calls get() on its
 * field or on a provider that depends on it, and its lifetime follows whether that field was
 * wrapped in DoubleCheck.
 */
public final class DaggerDiComponent implements DiComponent {
  private Provider<BaseApiLevelStorage> provideBaseApiLevelStorageProvider;

  private Provider<FirebaseAnalyticsController> providesFirebaseAnalyticsProvider;

  private Provider<NotificationManager> providesNotificationManagerProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Supplies a List of Feature entities, while providesFeatureFlagsProvider below supplies a List
   * of FeatureFlagProvider; FeatureFlagRepository is built from both lists.
   */
  private Provider<List<Feature>> getAllFeatureFlagsProvider;

  private Provider<AppProtectionRepository> providesAppProtectionRepositoryProvider;

  /**
   * Unwrapped, so the list is not cached here; it is derived from the single cached
   * RemoteConfigManager.
   */
  private Provider<List<FeatureFlagProvider>> providesFeatureFlagsProvider;

  private Provider<InHouseConfigCacheDataSource> provideCacheDataSourceProvider;

  private Provider<InHouseConfigRepository> provideRepositoryProvider;

  private Provider<SignUpRegistrationLocalDataSource> provideSignUpRegistrationLocalDataSourceProvider;

  private Provider<UserRegistrationRepository> provideUserRepositoryProvider;

  private Provider<InHouseConfigLocalDataSource> provideLocalDataSourceProvider;

  /**
   * One of four Provider<Retrofit> fields: config server, registration, plain and safe
   * registration. They are told apart only by field name, and each is built by its own
   * NetworkModule factory, so each holds a separate cached Retrofit.
   */
  private Provider<Retrofit> provideConfigServerRetrofitProvider;

  private Provider<InHouseConfigNetworkDataSource> provideNetworkDataSourceProvider;

  private Provider<ConfigServerApi> provideConfigServerApiProvider;

  private Provider<AnalyticsInfoStorage> provideAnalyticsInfoStorageProvider;

  private Provider<Context> providesContextProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<Bus> provideEventBusProvider;

  private Provider<AssetsApi> providesAssetsApiProvider;

  private Provider<AuthyAssetsManager> providesAssetsManagerProvider;

  private Provider<LockManager> providesLockManagerProvider;

  /**
   * Declared without a type argument, so get() on this field returns plain Object to any code in
   * this class; the same holds for providesOneTouchAccountCollectionProvider and
   * providesRegistrationApiProvider.
   */
  private Provider providesTokensCollectionProvider;

  private Provider providesOneTouchAccountCollectionProvider;

  /**
   * Filled by the accounts-collection factory of PushAuthenticationModule, even though its
   * declared element type is TransactionManager.
   */
  private Provider<TransactionManager> providesAccountsCollectionProvider;

  private Provider<DeviceIdProvider> providesDeviceIdProvider;

  private Provider<OneTouch> providesOneTouchProvider;

  private Provider<OTBridge> providesOTBridgeProvider;

  private Provider<FirebaseManager> providesFirebaseManagerProvider;

  private Provider<BackupManager> providesAuthenticatorPasswordManagerProvider;

  private Provider<AppsApi> providesAppsApiProvider;

  private Provider<AnalyticsController> provAnalyticsControllerProvider;

  private Provider<AccountApi> providesAccountApiProvider;

  private Provider<AppSettingsStorage> providesAppSettingsStorageProvider;

  private Provider<DevicesApi> providesDevicesApiProvider;

  private Provider<AuthyDataVersionStorage> provideAuthyDataVersionStorageProvider;

  private Provider<ApiContainer> providesApiContainerProvider;

  private Provider<MasterApp> provideMasterAppProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<DevicesCollection> providesDevicesCollectionProvider;

  private Provider<EmailValidationReminderStorage> provideEmailValidationReminderStorageProvider;

  private Provider<Retrofit> provideRegistrationRetrofitProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UserRegistrationApi> provideRegistrationApiProvider;

  /**
   * Built from the ApiContainer, unlike provideRegistrationApiProvider, which is built from the
   * registration Retrofit; the two fields are separate providers.
   */
  private Provider providesRegistrationApiProvider;

  private Provider<DevicesStorage> providesDevicesStorageProvider;

  private Provider<AbstractToken.Clock> providesClockProvider;

  private Provider<AuthyTokensFactory> providesAuthyTokensFactoryProvider;

  private Provider<Comparator<Token>> providesComparatorProvider;

  /**
   * Typed Provider<?>, so a value read from it is known here only as Object; the same holds for
   * the wildcard fields down to providesRegistrationStateProvider.
   */
  private Provider<?> providesPasswordTimeStampStorageProvider;

  private Provider<?> providesUserIdProvider;

  private Provider<?> providesTokensConfigProvider;

  private Provider<?> providesTokensGridComparatorProvider;

  private Provider<?> providesSyncPasswordStorageProvider;

  private Provider<?> providesUserInfoStorageProvider;

  private Provider<?> providesOtpGeneratorProvider;

  private Provider<?> providesOtpProvProvider;

  private Provider<?> providesTokenDecryptorProvider;

  private Provider<?> providesTokensStorageProvider;

  private Provider<?> providesSyncApiProvider;

  private Provider<?> providesRegistrationStateProvider;

  private Provider<KeyPairManager> provideKeyPairManagerProvider;

  private Provider<SecretKeyManager> provideSecretKeyManagerProvider;

  private Provider<PushTokenStorage> providePushTokenStorageProvider;

  private Provider<VerificationTokenManager> provideVerificationTokenManagerProvider;

  private Provider<VerificationManager> provideVerificationManagerProvider;

  private Provider<AuthenticationLogTokenStorage> provAnalyticsTokenStorageProvider;

  private Provider<AuthenticationLogTokenManager> provAnalyticsTokenManagerProvider;

  private Provider<DeviceInfoProvider> provideDeviceInfoProvider;

  private Provider<EncryptedStorage> provideEncryptedStorageProvider;

  private Provider<AnalyticsManager> provAnalyticsManagerProvider;

  private Provider<EncryptedStorageMigration> provideEncryptedStorageMigrationProvider;

  private Provider<Retrofit> provideSafeRegistrationRetrofitProvider;

  private Provider<TwilioVerification> provideTwilioVerificationProvider;

  private Provider<InHouseConfigUseCase> provideUseCaseProvider;

  private Provider<AuthyDataProvider.Factory> providesAuthyDataProviderFactoryProvider;

  private Provider<UserRegistrationNetworkDataSource> provideUserNetworkDataSourceProvider;

  private Provider<PushNotificationIntentProcessor> providePushNotificationIntentProcessorProvider;

  private Provider<RemoteConfigManager> provideRemoteConfigManagerProvider;

  /**
   * Assigns each provider field exactly once, in an order where every provider is created after
   * all the providers it is passed. A factory keeps the field value it was given at creation time,
   * so moving a line above the assignment of one of its inputs would hand that factory a null
   * provider.
   */
  private void initialize(AndroidModule androidModule, BusModule busModule, ModelsModule modelsModule, ApiModule apiModule,
      TokensModule tokensModule, GsonModule gsonModule, PushAuthenticationModule pushAuthenticationModule, ConfigModule configModule,
      DispatcherModule dispatcherModule, AnalyticsModule analyticsModule, SecurityModule securityModule, UserModule userModule,
      FeatureFlagModule featureFlagModule) {
    // Assigned first because most later factories take it as an input. It is not wrapped in
    // DoubleCheck, so each get() asks androidModule for the context again.
    this.providesContextProvider = AndroidModule_ProvidesContextFactory.create(androidModule);
    // Cached, so FirebaseManager (via its factory below) and the user registration repository
    // share one AnalyticsInfoStorage instance whenever each reads it through this provider.
    this.provideAnalyticsInfoStorageProvider = DoubleCheck.provider(ModelsModule_ProvideAnalyticsInfoStorageFactory.create(modelsModule, providesContextProvider));
    // Single OkHttpClient that both the OneTouch provider and the ApiContainer provider receive,
    // so all of them reach it through this one cached provider.
    this.providesOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientFactory.create(apiModule, providesContextProvider));
    this.provideEventBusProvider = DoubleCheck.provider(BusModule_ProvideEventBusFactory.create(busModule));
    this.providesAssetsManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesAssetsManagerFactory.create(modelsModule, providesContextProvider));
    // Not cached. Each get() goes back to the module, and the lock manager factory below receives
    // this raw factory.
    this.providesAppProtectionRepositoryProvider = ModelsModule_ProvidesAppProtectionRepositoryFactory.create(modelsModule, providesContextProvider);
    // The cached remote config manager is the only input to the feature-flag provider list built
    // next, so it has to be assigned before that line.
    this.provideRemoteConfigManagerProvider = DoubleCheck.provider(ModelsModule_ProvideRemoteConfigManagerFactory.create(modelsModule));
    this.providesFeatureFlagsProvider = FeatureFlagModule_ProvidesFeatureFlagsFactory.create(featureFlagModule, provideRemoteConfigManagerProvider);
    this.getAllFeatureFlagsProvider = FeatureFlagModule_GetAllFeatureFlagsFactory.create(featureFlagModule);
    // Unwrapped, so two calls to get() each go through FeatureFlagRepository_Factory with the two
    // list providers above. Compare the lock manager below: two calls there return the same
    // LockManager.
    this.featureFlagRepositoryProvider = FeatureFlagRepository_Factory.create(providesFeatureFlagsProvider, getAllFeatureFlagsProvider);
    this.providesFirebaseAnalyticsProvider = DoubleCheck.provider(ModelsModule_ProvidesFirebaseAnalyticsFactory.create(modelsModule));
    // Combines context, app protection repository, feature flag repository and Firebase analytics.
    // All four fields are assigned on the lines above, which fixes the order of those lines.
    this.providesLockManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesLockManagerFactory.create(modelsModule, providesContextProvider, providesAppProtectionRepositoryProvider, featureFlagRepositoryProvider, providesFirebaseAnalyticsProvider));
    // The tokens collection depends on the lock manager, so it must follow it. Other providers
    // below (OTBridge, push intent processor) receive this same cached provider.
    this.providesTokensCollectionProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensCollectionFactory.create(modelsModule, providesContextProvider, providesLockManagerProvider));
    // Takes nothing but the module, so it can be created ahead of the accounts collection and the
    // OTBridge that both consume it.
    this.providesOneTouchAccountCollectionProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory.create(pushAuthenticationModule));
    this.providesDeviceIdProvider = DoubleCheck.provider(ModelsModule_ProvidesDeviceIdProviderFactory.create(modelsModule, providesContextProvider));
    this.providesOneTouchProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesOneTouchFactory.create(pushAuthenticationModule, providesContextProvider, providesOkHttpClientProvider));
    // Needs the event bus, the OneTouch account collection, the device id provider and the
    // OneTouch client. All four are cached, so this TransactionManager shares those instances with
    // any other consumer of the same providers.
    this.providesAccountsCollectionProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesAccountsCollectionFactory.create(pushAuthenticationModule, providesContextProvider, provideEventBusProvider, providesOneTouchAccountCollectionProvider, providesDeviceIdProvider, providesOneTouchProvider));
    // Links the OneTouch account collection and the tokens collection. Both inputs are cached
    // providers, so the bridge works with the same two collections handed to other consumers.
    this.providesOTBridgeProvider = DoubleCheck.provider(ModelsModule_ProvidesOTBridgeFactory.create(modelsModule, providesOneTouchAccountCollectionProvider, providesTokensCollectionProvider));
    this.provAnalyticsControllerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsControllerFactory.create(modelsModule, providesContextProvider));
    // Unwrapped, like the NotificationHelper provider built from it, so neither is cached at this
    // level.
    this.providesNotificationManagerProvider = AndroidModule_ProvidesNotificationManagerFactory.create(androidModule, providesContextProvider);
    this.notificationHelperProvider = NotificationHelper_Factory.create(providesContextProvider, providesNotificationManagerProvider);
    // FirebaseManager is cached but receives the unwrapped NotificationHelper provider. Any helper
    // it obtains comes from NotificationHelper_Factory with the context and notification manager
    // providers above.
    this.providesFirebaseManagerProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidesFirebaseManagerFactory.create(pushAuthenticationModule, providesContextProvider, provAnalyticsControllerProvider, notificationHelperProvider, provideAnalyticsInfoStorageProvider));
    this.providesAuthenticatorPasswordManagerProvider = DoubleCheck.provider(ModelsModule_ProvidesAuthenticatorPasswordManagerFactory.create(modelsModule, providesContextProvider));
    this.providesPasswordTimeStampStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesPasswordTimeStampStorageFactory.create(modelsModule, providesContextProvider));
    // The single cached ApiContainer, built from the context and the shared OkHttpClient. The
    // apps, account, devices, sync, registration and assets API providers below all derive from
    // this one container.
    this.providesApiContainerProvider = DoubleCheck.provider(ApiModule_ProvidesApiContainerFactory.create(apiModule, providesContextProvider, providesOkHttpClientProvider));
    // Like the other API providers that take the container, this is cached on its own, so each API
    // interface is obtained from the container once and then reused.
    this.providesAppsApiProvider = DoubleCheck.provider(ApiModule_ProvidesAppsApiFactory.create(apiModule, providesApiContainerProvider));
    this.providesUserIdProvider = DoubleCheck.provider(ModelsModule_ProvidesUserIdProviderFactory.create(modelsModule, providesContextProvider));
    this.providesTokensConfigProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensConfigFactory.create(modelsModule, providesContextProvider));
    this.providesAccountApiProvider = DoubleCheck.provider(ApiModule_ProvidesAccountApiFactory.create(apiModule, providesApiContainerProvider));
    this.providesAppSettingsStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesAppSettingsStorageFactory.create(modelsModule, providesContextProvider));
    this.providesDevicesApiProvider = DoubleCheck.provider(ApiModule_ProvidesDevicesApiFactory.create(apiModule, providesApiContainerProvider));
    this.provideMasterAppProvider = DoubleCheck.provider(ModelsModule_ProvideMasterAppFactory.create(modelsModule));
    this.providesTokensGridComparatorProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensGridComparatorFactory.create(modelsModule, providesContextProvider));
    this.providesGsonProvider = DoubleCheck.provider(GsonModule_ProvidesGsonFactory.create(gsonModule));
    this.providesSyncPasswordStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesSyncPasswordStorageFactory.create(modelsModule, providesContextProvider));
    this.providesDevicesCollectionProvider = DoubleCheck.provider(ModelsModule_ProvidesDevicesCollectionFactory.create(modelsModule, providesContextProvider));
    this.providesUserInfoStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesUserInfoStorageFactory.create(modelsModule, providesContextProvider));
    // The four TokensModule providers starting here take only the module, so no other field needs
    // to exist before them.
    this.providesClockProvider = DoubleCheck.provider(TokensModule_ProvidesClockFactory.create(tokensModule));
    this.providesOtpGeneratorProvider = DoubleCheck.provider(TokensModule_ProvidesOtpGeneratorFactory.create(tokensModule));
    this.providesOtpProvProvider = DoubleCheck.provider(TokensModule_ProvidesOtpProvFactory.create(tokensModule));
    this.providesTokenDecryptorProvider = DoubleCheck.provider(TokensModule_ProvidesTokenDecryptorFactory.create(tokensModule));
    this.providesDevicesStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesDevicesStorageFactory.create(modelsModule, providesContextProvider));
    this.providesTokensStorageProvider = DoubleCheck.provider(ModelsModule_ProvidesTokensStorageFactory.create(modelsModule, providesContextProvider));
    // Context alone is enough here. The tokens factory, comparator and token storage providers are
    // independent singletons and do not reference one another in this class.
    this.providesAuthyTokensFactoryProvider = DoubleCheck.provider(ModelsModule_ProvidesAuthyTokensFactoryFactory.create(modelsModule, providesContextProvider));
    this.providesComparatorProvider = DoubleCheck.provider(ModelsModule_ProvidesComparatorFactory.create(modelsModule, providesContextProvider));
    this.providesSyncApiProvider = DoubleCheck.provider(ApiModule_ProvidesSyncApiFactory.create(apiModule, providesApiContainerProvider));
    // Registration state is cached separately from the user registration repository built further
    // down; initialize does not connect the two.
    this.providesRegistrationStateProvider = DoubleCheck.provider(ModelsModule_ProvidesRegistrationStateFactory.create(modelsModule, providesContextProvider));
    this.provideTwilioVerificationProvider = DoubleCheck.provider(ModelsModule_ProvideTwilioVerificationFactory.create(modelsModule, providesContextProvider));
    // Registration API obtained from the ApiContainer. The verification token manager and the
    // verification manager below both take this provider, so they share one cached instance.
    this.providesRegistrationApiProvider = DoubleCheck.provider(ApiModule_ProvidesRegistrationApiFactory.create(apiModule, providesApiContainerProvider));
    this.provideVerificationTokenManagerProvider = DoubleCheck.provider(ModelsModule_ProvideVerificationTokenManagerFactory.create(modelsModule, providesRegistrationApiProvider));
    // Combines Twilio verification, the verification token manager and the registration API. All
    // three are assigned on the lines above, so this line cannot move earlier.
    this.provideVerificationManagerProvider = DoubleCheck.provider(ModelsModule_ProvideVerificationManagerFactory.create(modelsModule, provideTwilioVerificationProvider, provideVerificationTokenManagerProvider, providesRegistrationApiProvider));
    this.providesAssetsApiProvider = DoubleCheck.provider(ApiModule_ProvidesAssetsApiFactory.create(apiModule, providesApiContainerProvider));
    this.provAnalyticsManagerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsManagerFactory.create(modelsModule, providesContextProvider));
    this.provAnalyticsTokenStorageProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsTokenStorageFactory.create(modelsModule, providesContextProvider));
    // The analytics token manager pairs its token storage with the devices API from the
    // ApiContainer. Both are cached, so each get() on this provider after the first returns the
    // same manager.
    this.provAnalyticsTokenManagerProvider = DoubleCheck.provider(ModelsModule_ProvAnalyticsTokenManagerFactory.create(modelsModule, provAnalyticsTokenStorageProvider, providesDevicesApiProvider));
    this.provideDeviceInfoProvider = DoubleCheck.provider(ModelsModule_ProvideDeviceInfoProviderFactory.create(modelsModule, providesContextProvider));
    this.provideAuthyDataVersionStorageProvider = DoubleCheck.provider(ModelsModule_ProvideAuthyDataVersionStorageFactory.create(modelsModule, providesContextProvider));
    this.provideEncryptedStorageProvider = DoubleCheck.provider(ModelsModule_ProvideEncryptedStorageFactory.create(modelsModule, providesContextProvider));
    this.provideKeyPairManagerProvider = DoubleCheck.provider(ModelsModule_ProvideKeyPairManagerFactory.create(modelsModule, providesContextProvider));
    // The secret key manager takes the key pair manager provider, so it has to follow the line
    // that assigns it. Both are cached, so they share one KeyPairManager.
    this.provideSecretKeyManagerProvider = DoubleCheck.provider(ModelsModule_ProvideSecretKeyManagerFactory.create(modelsModule, providesContextProvider, provideKeyPairManagerProvider));
    this.provideBaseApiLevelStorageProvider = DoubleCheck.provider(ModelsModule_ProvideBaseApiLevelStorageFactory.create(modelsModule, providesContextProvider));
    // The storage migration gathers the base API level storage, encrypted storage, key pair
    // manager and analytics controller. Each of these is cached and assigned earlier, so the
    // migration sees the same instances other consumers get.
    this.provideEncryptedStorageMigrationProvider = DoubleCheck.provider(ModelsModule_ProvideEncryptedStorageMigrationFactory.create(modelsModule, provideBaseApiLevelStorageProvider, provideEncryptedStorageProvider, provideKeyPairManagerProvider, provAnalyticsControllerProvider));
    // Both the registration and config server Retrofit instances are built from the context alone,
    // without the OkHttpClient provider, unlike the ApiContainer.
    this.provideRegistrationRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRegistrationRetrofitFactory.create(providesContextProvider));
    this.provideConfigServerRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideConfigServerRetrofitFactory.create(providesContextProvider));
    // The in-house config chain from here to the use case is unwrapped at every step. A get() on
    // the use case provider goes through the repository factory, which goes through the network,
    // local and cache data source factories. Only the config server Retrofit underneath is cached.
    this.provideConfigServerApiProvider = InHouseConfigModule_ProvideConfigServerApiFactory.create(provideConfigServerRetrofitProvider);
    this.provideNetworkDataSourceProvider = InHouseConfigModule_ProvideNetworkDataSourceFactory.create(provideConfigServerApiProvider);
    this.provideLocalDataSourceProvider = InHouseConfigModule_ProvideLocalDataSourceFactory.create(providesContextProvider);
    this.provideCacheDataSourceProvider = InHouseConfigModule_ProvideCacheDataSourceFactory.create(providesContextProvider);
    // The repository takes its three data sources in the order network, local, cache. Swapping two
    // of the provider arguments would change which source fills which parameter.
    this.provideRepositoryProvider = InHouseConfigModule_ProvideRepositoryFactory.create(provideNetworkDataSourceProvider, provideLocalDataSourceProvider, provideCacheDataSourceProvider);
    this.provideUseCaseProvider = InHouseConfigModule_ProvideUseCaseFactory.create(provideRepositoryProvider);
    // Takes only the module and is not wrapped, so each get() delegates to ModelsModule again.
    this.providesAuthyDataProviderFactoryProvider = ModelsModule_ProvidesAuthyDataProviderFactoryFactory.create(modelsModule);
    // Starts the registration chain: the registration Retrofit feeds this API, which feeds the
    // network data source. The user repository then combines it with the sign-up local data source
    // and the shared analytics info storage.
    this.provideRegistrationApiProvider = RegistrationAuthenticationModule_ProvideRegistrationApiFactory.create(provideRegistrationRetrofitProvider);
    this.provideUserNetworkDataSourceProvider = RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory.create(provideRegistrationApiProvider);
    this.provideSignUpRegistrationLocalDataSourceProvider = RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory.create(providesContextProvider);
    // Unwrapped, so this repository is not cached here. The safe registration Retrofit below
    // receives this provider rather than a built repository.
    this.provideUserRepositoryProvider = RegistrationAuthenticationModule_ProvideUserRepositoryFactory.create(provideUserNetworkDataSourceProvider, provideSignUpRegistrationLocalDataSourceProvider, provideAnalyticsInfoStorageProvider);
    // Cached, and built from the context, the user repository provider, the sign-up local data
    // source provider and a CryptoHelper2 factory. That factory is created inline and stored in no
    // field, so no other provider in this class is handed it.
    this.provideSafeRegistrationRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideSafeRegistrationRetrofitFactory.create(providesContextProvider, provideUserRepositoryProvider, provideSignUpRegistrationLocalDataSourceProvider, CryptoHelper2_Factory.create()));
    this.provideEmailValidationReminderStorageProvider = DoubleCheck.provider(ModelsModule_ProvideEmailValidationReminderStorageFactory.create(modelsModule, providesContextProvider));
    // The plain Retrofit takes only the context and is cached separately from the registration,
    // config server and safe registration Retrofits.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(providesContextProvider));
    // The push intent processor receives the unwrapped NotificationHelper provider and the cached
    // tokens collection. It therefore shares the tokens collection with the OTBridge, but not
    // necessarily a helper instance with FirebaseManager.
    this.providePushNotificationIntentProcessorProvider = DoubleCheck.provider(PushAuthenticationModule_ProvidePushNotificationIntentProcessorFactory.create(pushAuthenticationModule, notificationHelperProvider, providesTokensCollectionProvider));
    // No line in initialize passes this provider to another factory, so its place at the end
    // carries no ordering requirement.
    this.providePushTokenStorageProvider = DoubleCheck.provider(ModelsModule_ProvidePushTokenStorageFactory.create(modelsModule, providesContextProvider));
  }
}
