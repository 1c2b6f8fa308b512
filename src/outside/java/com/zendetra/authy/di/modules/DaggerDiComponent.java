/*
 * Wires the app's object graph by implementing DiComponent: it keeps the configuration modules
 * plus one javax.inject Provider field per shared dependency, and its private methods assemble
 * larger objects from both. Callers start from builder(), since the constructor is private; the
 * constructor keeps eight of the thirteen modules and passes all thirteen to initialize. The
 * private methods call one another to build composite objects. Config loading chains the config
 * API, local and asset data sources into a repository, wraps it through ConfigModule and hands it
 * to a loader. Backup uploading chains local and network data sources into a repository used by
 * the uploader. Anything a method creates with new is a fresh instance on every call, while values
 * taken from Provider fields come from whatever get() returns.
 */
package com.zendetra.authy.di.modules;

import android.app.NotificationManager;
import android.content.Context;
import androidx.work.WorkManager;
import com.zendetra.authy.FeatureFlagModule;
import com.zendetra.authy.FeatureFlagModule_GetAllFeatureFlagsFactory;
import com.zendetra.authy.FeatureFlagModule_ProvidesFeatureFlagsFactory;
import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.ConfigServerApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.api.apis.UserRegistrationApi;
import com.zendetra.authy.app_protection.ConcreteCountDownProvider;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.app_review.AppReviewAdapter;
import com.zendetra.authy.apps.authenticator.backup.AuthenticatorAppsUploader;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.apps.config.api.ConfigApi;
import com.zendetra.authy.apps.config.datasource.AssetDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigApiDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource;
import com.zendetra.authy.apps.config.di.ConfigModule;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigApiFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigLocalDatasourceFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.apps.config.loader.cache.ConfigCache;
import com.zendetra.authy.apps.config.loader.cache.LogoCache;
import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;
import com.zendetra.authy.apps.config.repository.ConfigRepository;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.authy.di.DispatcherModule;
import com.zendetra.authy.di.DispatcherModule_ProvidesBackgroundDispatcherFactory;
import com.zendetra.authy.di.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zendetra.authy.domain.config.repository.InHouseConfigCacheDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigLocalDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigNetworkDataSource;
import com.zendetra.authy.domain.config.repository.InHouseConfigRepository;
import com.zendetra.authy.domain.config.usecases.InHouseConfigUseCase;
import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.feature_flags.RemoteConfigManager;
import com.zendetra.authy.feature_flags.entity.Feature;
import com.zendetra.authy.feature_flags.repository.FeatureFlagProvider;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.RegistrationState;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensComparator;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.models.verification.VerificationTokenManager;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.DevicesStorage;
import com.zendetra.authy.storage.EmailValidationReminderStorage;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.PushTokenStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.authy.user.di.UserModule;
import com.zendetra.authy.user.di.UserModule_ProvidesFactorRepositoryFactory;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.NetworkConnectionHelper;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.util.PushNotificationIntentProcessor;
import com.zendetra.authy.workers.AppsWorker;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;
import com.zendetra.onetouch.OneTouch;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.twilio.verification.TwilioVerification;
import java.util.Comparator;
import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Two kinds of state live here: Provider fields, which the private methods read through get(), and
 * final module references, which those methods pass to the static *_Factory helpers. A method only
 * works once every Provider field it reads has been assigned; reading an unassigned one throws
 * NullPointerException.
 */
public final class DaggerDiComponent implements DiComponent {
  /**
   * The Context is also obtained directly through
   * AndroidModule_ProvidesContextFactory.providesContext(androidModule) in most methods below, so
   * this field is not the only route to it.
   */
  private Provider<Context> providesContextProvider;

  private Provider<Bus> provideEventBusProvider;

  private Provider<DevicesApi> providesDevicesApiProvider;

  private Provider<DevicesStorage> providesDevicesStorageProvider;

  private Provider<UserIdProvider> providesUserIdProvider;

  private Provider<DevicesCollection> providesDevicesCollectionProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<AppsApi> providesAppsApiProvider;

  private Provider<ApiContainer> providesApiContainerProvider;

  private Provider<DeviceIdProvider> providesDeviceIdProvider;

  private Provider<TokensComparator> providesTokensGridComparatorProvider;

  private Provider<AnalyticsManager> provAnalyticsManagerProvider;

  private Provider<TokensStorage> providesTokensStorageProvider;

  private Provider<OtpProv> providesOtpProvProvider;

  private Provider<OtpGenerator> providesOtpGeneratorProvider;

  private Provider<TokensConfig> providesTokensConfigProvider;

  private Provider<AbstractToken.Clock> providesClockProvider;

  private Provider<TransactionManager> providesAccountsCollectionProvider;

  private Provider<OTBridge> providesOTBridgeProvider;

  private Provider<TokensCollection> providesTokensCollectionProvider;

  private Provider<AuthyDataVersionStorage> provideAuthyDataVersionStorageProvider;

  private Provider<AuthyDataProvider.Factory> providesAuthyDataProviderFactoryProvider;

  private Provider<AuthyTokensFactory> providesAuthyTokensFactoryProvider;

  private Provider<AppSettingsStorage> providesAppSettingsStorageProvider;

  private Provider<AuthyAssetsManager> providesAssetsManagerProvider;

  private Provider<PushTokenStorage> providePushTokenStorageProvider;

  private Provider<UserInfoStorage> providesUserInfoStorageProvider;

  private Provider<FirebaseManager> providesFirebaseManagerProvider;

  private Provider<MasterApp> provideMasterAppProvider;

  private Provider<NotificationManager> providesNotificationManagerProvider;

  private Provider<AnalyticsInfoStorage> provideAnalyticsInfoStorageProvider;

  private Provider<BaseApiLevelStorage> provideBaseApiLevelStorageProvider;

  private Provider<TwilioVerification> provideTwilioVerificationProvider;

  private Provider<VerificationManager> provideVerificationManagerProvider;

  private Provider<VerificationTokenManager> provideVerificationTokenManagerProvider;

  private Provider<SecretKeyManager> provideSecretKeyManagerProvider;

  private Provider<KeyPairManager> provideKeyPairManagerProvider;

  private Provider<AuthenticationLogTokenManager> provAnalyticsTokenManagerProvider;

  private Provider<AuthenticationLogTokenStorage> provAnalyticsTokenStorageProvider;

  private Provider<AnalyticsController> provAnalyticsControllerProvider;

  private Provider<FirebaseAnalyticsController> providesFirebaseAnalyticsProvider;

  private Provider<JsonSerializerStorage<RegistrationState>> providesRegistrationStateProvider;

  private Provider<UserRegistrationNetworkDataSource> provideUserNetworkDataSourceProvider;

  private Provider<UserRegistrationApi> provideRegistrationApiProvider;

  /**
   * Four fields share the type Provider<Retrofit>: this one, the next two and the config server
   * one further down. Nothing in the types tells them apart, so any wiring change must pick the
   * right field by name.
   */
  private Provider<Retrofit> provideRegistrationRetrofitProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit> provideSafeRegistrationRetrofitProvider;

  private Provider<UserRegistrationRepository> provideUserRepositoryProvider;

  private Provider<ConfigServerApi> provideConfigServerApiProvider;

  private Provider<Retrofit> provideConfigServerRetrofitProvider;

  private Provider<EncryptedStorage> provideEncryptedStorageProvider;

  private Provider<EncryptedStorageMigration> provideEncryptedStorageMigrationProvider;

  private Provider<DeviceInfoProvider> provideDeviceInfoProvider;

  private Provider<SignUpRegistrationLocalDataSource> provideSignUpRegistrationLocalDataSourceProvider;

  private Provider<EmailValidationReminderStorage> provideEmailValidationReminderStorageProvider;

  private Provider<PasswordTimestampProvider> providesPasswordTimeStampStorageProvider;

  private Provider<SyncPasswordStorage> providesSyncPasswordStorageProvider;

  private Provider<AccountApi> providesAccountApiProvider;

  /**
   * This BackupManager provider is read by five methods below: both authenticator apps data
   * sources, the uploader, intentHelper and backupKeyEnrollment. Whether they all see one instance
   * depends on what get() returns on each call.
   */
  private Provider<BackupManager> providesAuthenticatorPasswordManagerProvider;

  private Provider<LockManager> providesLockManagerProvider;

  private Provider<Comparator<Token>> providesComparatorProvider;

  /**
   * featureFlagRepository() below builds its repository with new instead of reading this field, so
   * an object taken from here and one built by that method are separate instances.
   */
  private Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private Provider<SyncApi> providesSyncApiProvider;

  /**
   * notificationHelper() below constructs its own NotificationHelper and NotificationManager
   * rather than going through this field or providesNotificationManagerProvider.
   */
  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<PushNotificationIntentProcessor> providePushNotificationIntentProcessorProvider;

  private Provider<RegistrationApi> providesRegistrationApiProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<AssetsApi> providesAssetsApiProvider;

  private Provider<AuthenticatorToken.TokenDecryptor> providesTokenDecryptorProvider;

  private Provider<OneTouchAccountCollection> providesOneTouchAccountCollectionProvider;

  private Provider<OneTouch> providesOneTouchProvider;

  private Provider<AppProtectionRepository> providesAppProtectionRepositoryProvider;

  private Provider<InHouseConfigNetworkDataSource> provideNetworkDataSourceProvider;

  private Provider<InHouseConfigCacheDataSource> provideCacheDataSourceProvider;

  private Provider<InHouseConfigLocalDataSource> provideLocalDataSourceProvider;

  private Provider<InHouseConfigRepository> provideRepositoryProvider;

  private Provider<InHouseConfigUseCase> provideUseCaseProvider;

  private Provider<RemoteConfigManager> provideRemoteConfigManagerProvider;

  /**
   * getAllFeatureFlagsProvider and providesFeatureFlagsProvider are both List providers.
   * featureFlagRepository() calls the matching factory methods directly, so it does not read
   * either field.
   */
  private Provider<List<Feature>> getAllFeatureFlagsProvider;

  private Provider<List<FeatureFlagProvider>> providesFeatureFlagsProvider;

  /**
   * Only modules that the private methods below use are kept as fields. Bus, API, tokens, Gson and
   * push authentication modules reach initialize only.
   */
  private final UserModule userModule;

  private final DispatcherModule dispatcherModule;

  private final AndroidModule androidModule;

  private final ModelsModule modelsModule;

  /**
   * Always refers to this same object; field initializers run before the constructor body, so it
   * is already set when initialize is called.
   */
  private final DaggerDiComponent diComponent = this;

  private final ConfigModule configModule;

  private final FeatureFlagModule featureFlagModule;

  private final SecurityModule securityModule;

  private final AnalyticsModule analyticsModule;

  /**
   * The module fields are assigned first and initialize is called last, so anything initialize
   * reaches that reads a module field finds it set. The thirteen parameters are passed to
   * initialize in the same order they are declared here.
   */
  private DaggerDiComponent(AndroidModule androidModuleParam, BusModule busModuleParam,
      ModelsModule modelsModuleParam, ApiModule apiModuleParam, TokensModule tokensModuleParam,
      GsonModule gsonModuleParam, PushAuthenticationModule pushAuthenticationModuleParam,
      ConfigModule configModuleParam, DispatcherModule dispatcherModuleParam,
      AnalyticsModule analyticsModuleParam, SecurityModule securityModuleParam,
      UserModule userModuleParam, FeatureFlagModule featureFlagModuleParam) {
    this.userModule = userModuleParam;
    this.androidModule = androidModuleParam;
    this.modelsModule = modelsModuleParam;
    this.dispatcherModule = dispatcherModuleParam;
    this.featureFlagModule = featureFlagModuleParam;
    this.configModule = configModuleParam;
    this.analyticsModule = analyticsModuleParam;
    this.securityModule = securityModuleParam;
    initialize(androidModuleParam, busModuleParam, modelsModuleParam, apiModuleParam, tokensModuleParam, gsonModuleParam, pushAuthenticationModuleParam, configModuleParam, dispatcherModuleParam, analyticsModuleParam, securityModuleParam, userModuleParam, featureFlagModuleParam);
  }

  /**
   * The constructor is private, so a new component can only be obtained through the Builder
   * returned here.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Used by appReview, concreteConfigLoader and analyticsCallbacks; each of those calls triggers a
   * fresh factory call here instead of sharing one result.
   */
  private UserPreferencesRepositoryContract userPreferencesRepositoryContract() {
    return UserModule_ProvidesFactorRepositoryFactory.providesFactorRepository(userModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Depends only on androidModule and the context, so it needs no Provider field to be assigned.
   */
  private AppReviewAdapter appReviewAdapter() {
    return AndroidModule_ProvidesAppReviewAdapterFactory.providesAppReviewAdapter(androidModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Composes the two methods above; each appReview() call builds a new preferences contract and a
   * new adapter before passing them to the module.
   */
  private AppReview appReview() {
    return AndroidModule_ProvidesAppReviewFactory.providesAppReview(androidModule, userPreferencesRepositoryContract(), appReviewAdapter());
  }

  private NotificationManager notificationManager() {
    return AndroidModule_ProvidesNotificationManagerFactory.providesNotificationManager(androidModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Builds the NotificationManager through notificationManager() on every call, so two helpers
   * never share one built here.
   */
  private NotificationHelper notificationHelper() {
    return new NotificationHelper(AndroidModule_ProvidesContextFactory.providesContext(androidModule), notificationManager());
  }

  /**
   * The tokens collection, BackupManager and password timestamp come from Provider fields, so
   * those three must be assigned before this runs; the context comes straight from the module.
   */
  private AuthenticatorAppsLocalDataSource authenticatorAppsLocalDataSource() {
    return new AuthenticatorAppsLocalDataSource(providesTokensCollectionProvider.get(), AndroidModule_ProvidesContextFactory.providesContext(androidModule), providesAuthenticatorPasswordManagerProvider.get(), providesPasswordTimeStampStorageProvider.get());
  }

  /**
   * Shares the BackupManager and password timestamp providers with the local data source above.
   * These two data sources feed the same repository, so a mismatch between them would come from
   * what those providers return.
   */
  private AuthenticatorAppsNetworkDataSource authenticatorAppsNetworkDataSource() {
    return new AuthenticatorAppsNetworkDataSource(providesAuthenticatorPasswordManagerProvider.get(), providesAppsApiProvider.get(), providesUserIdProvider.get(), providesPasswordTimeStampStorageProvider.get());
  }

  /**
   * Builds both data sources fresh on each call and runs its work on the background dispatcher,
   * not the main one.
   */
  private AuthenticatorAppsRepository authenticatorAppsRepository() {
    return new AuthenticatorAppsRepository(authenticatorAppsLocalDataSource(), authenticatorAppsNetworkDataSource(), providesPasswordTimeStampStorageProvider.get(), provideEventBusProvider.get(), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
  }

  private NetworkConnectionHelper networkConnectionHelper() {
    return new NetworkConnectionHelper(AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * Pulls in the whole chain above: a new repository with new local and network data sources, plus
   * a new NetworkConnectionHelper, each time it is called.
   */
  private AuthenticatorAppsUploader authenticatorAppsUploader() {
    return new AuthenticatorAppsUploader(authenticatorAppsRepository(), provAnalyticsControllerProvider.get(), providesAuthenticatorPasswordManagerProvider.get(), networkConnectionHelper());
  }

  /**
   * Reads the apps API, tokens collection and tokens config providers; nothing else is built here.
   */
  private AuthenticatorAssetsRepository authenticatorAssetsRepository() {
    return new AuthenticatorAssetsRepository(providesAppsApiProvider.get(), providesTokensCollectionProvider.get(), providesTokensConfigProvider.get());
  }

  /**
   * Feeds the remote config manager from its Provider into FeatureFlagModule, producing a new list
   * per call rather than using providesFeatureFlagsProvider.
   */
  private List<FeatureFlagProvider> listOfFeatureFlagProvider() {
    return FeatureFlagModule_ProvidesFeatureFlagsFactory.providesFeatureFlags(featureFlagModule, provideRemoteConfigManagerProvider.get());
  }

  /**
   * Pairs the provider list above with the full flag list from getAllFeatureFlags, both obtained
   * afresh on each call.
   */
  private FeatureFlagRepository featureFlagRepository() {
    return new FeatureFlagRepository(listOfFeatureFlagProvider(), FeatureFlagModule_GetAllFeatureFlagsFactory.getAllFeatureFlags(featureFlagModule));
  }

  private IntentHelper intentHelper() {
    return new IntentHelper(providesTokensCollectionProvider.get(), providesAuthenticatorPasswordManagerProvider.get());
  }

  /**
   * WorkManager comes from androidModule with the context, so appsWorker() gets a value from that
   * module method on every call.
   */
  private WorkManager workManager() {
    return AndroidModule_ProvidesWorkManagerFactory.providesWorkManager(androidModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  private AppsWorker appsWorker() {
    return new AppsWorker(workManager());
  }

  /**
   * Bound to the main dispatcher, unlike the repositories and data sources here, which get the
   * background one.
   */
  private ConcreteCountDownProvider concreteCountDownProvider() {
    return new ConcreteCountDownProvider(DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule));
  }

  /**
   * Builds a new FeatureFlagRepository, and with it a new provider list, every time, together with
   * a main-dispatcher countdown provider.
   */
  private FeatureFlagTestFetcher featureFlagTestFetcher() {
    return new FeatureFlagTestFetcher(AndroidModule_ProvidesContextFactory.providesContext(androidModule), featureFlagRepository(), concreteCountDownProvider());
  }

  /**
   * The config API is made from the shared OkHttpClient provider plus the context;
   * configApiDataSource pairs it with the user id.
   */
  private ConfigApi configApi() {
    return ConfigModule_ProvidesConfigApiFactory.providesConfigApi(configModule, AndroidModule_ProvidesContextFactory.providesContext(androidModule), providesOkHttpClientProvider.get());
  }

  private ConfigApiDataSource configApiDataSource() {
    return new ConfigApiDataSource(configApi(), providesUserIdProvider.get());
  }

  /**
   * Uses the Gson provider, so providesGsonProvider must be assigned before config loading is
   * built.
   */
  private ConfigLocalDataSource configLocalDataSource() {
    return ConfigModule_ProvidesConfigLocalDatasourceFactory.providesConfigLocalDatasource(configModule, providesGsonProvider.get(), AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  private AssetDataSource assetDataSource() {
    return new AssetDataSource(AndroidModule_ProvidesContextFactory.providesContext(androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
  }

  /**
   * Collects the config API, local and asset data sources plus connectivity, display metrics and
   * the background dispatcher. Each is created anew, so repositories from separate calls share
   * none of these objects.
   */
  private ConfigRepository configRepository() {
    return new ConfigRepository(configApiDataSource(), configLocalDataSource(), assetDataSource(), networkConnectionHelper(), AndroidModule_ProvidesDisplayMetricsFactory.providesDisplayMetrics(androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
  }

  /**
   * The concrete repository is passed through ConfigModule, which returns it as the
   * ConfigRepositoryContract that the loader depends on.
   */
  private ConfigRepositoryContract configRepositoryContract() {
    return ConfigModule_ProvidesConfigRepositoryFactory.providesConfigRepository(configModule, configRepository());
  }

  /**
   * One LogoCache and two separate ConfigCache instances are passed by position. Swapping the two
   * ConfigCache arguments would change which cache the loader uses for which role, and each call
   * gets empty new caches.
   */
  private ConcreteConfigLoader concreteConfigLoader() {
    return new ConcreteConfigLoader(configRepositoryContract(), new LogoCache(), new ConfigCache(), new ConfigCache(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule), userPreferencesRepositoryContract(), AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * The top of the config chain: repository, contract, concrete loader, then ConfigModule returns
   * it as a ConfigLoader.
   */
  private ConfigLoader configLoader() {
    return ConfigModule_ProvidesConfigLoaderFactory.providesConfigLoader(configModule, concreteConfigLoader());
  }

  /**
   * Combines cryptography from modelsModule with the background dispatcher and three Provider
   * fields: BackupManager, user id and account API.
   */
  private BackupKeyEnrollment backupKeyEnrollment() {
    return new BackupKeyEnrollment(ModelsModule_ProvidesCryptographyFactory.providesCryptography(modelsModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule), providesAuthenticatorPasswordManagerProvider.get(), providesUserIdProvider.get(), providesAccountApiProvider.get());
  }

  /**
   * Reads the analytics controller provider and builds a new preferences contract for each call.
   */
  private AnalyticsCallbacks analyticsCallbacks() {
    return new AnalyticsCallbacks(provAnalyticsControllerProvider.get(), userPreferencesRepositoryContract(), AndroidModule_ProvidesContextFactory.providesContext(androidModule));
  }

  /**
   * The analytics module returns the callbacks under the shared ActivityLifecycleCallbacks type,
   * which is what makes them interchangeable with the security ones below.
   */
  private ActivityLifecycleCallbacks provideAnalyticsCallbacks() {
    return AnalyticsModule_ProvideAnalyticsCallbacksFactory.provideAnalyticsCallbacks(analyticsModule, analyticsCallbacks());
  }

  /**
   * Holds only the LockManager taken from its Provider.
   */
  private SecurityCallbacks securityCallbacks() {
    return new SecurityCallbacks(providesLockManagerProvider.get());
  }

  /**
   * Returns the same ActivityLifecycleCallbacks type as provideAnalyticsCallbacks; only the module
   * used and the wrapped object differ.
   */
  private ActivityLifecycleCallbacks provideSecurityCallbacks() {
    return SecurityModule_ProvideSecurityCallbacksFactory.provideSecurityCallbacks(securityModule, securityCallbacks());
  }
}
