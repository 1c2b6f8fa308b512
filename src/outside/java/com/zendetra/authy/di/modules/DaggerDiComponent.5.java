/*
 * Fills already-built app objects with their dependencies through Dagger members injectors: each
 * private inject method passes values from the component's Provider fields into one type's
 * injector and returns the same object. Some dependencies are resolved at once with
 * Provider.get(), while others are wrapped by DoubleCheck.lazy, so they are created only when the
 * target first asks for them. Three nested component classes reach back into the parent through a
 * diComponent reference to reuse its providers and modules. The report-token component builds a
 * data-source, repository, interactor and presenter chain for an activity, the transactional-OTP
 * component assembles the same repository chain, and the lock component gives LockManagerAdapter a
 * count-down provider.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.app_protection.CountDownProvider;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.app_protection.LockManagerAdapter;
import com.zendetra.authy.app_protection.LockManagerAdapter_MembersInjector;
import com.zendetra.authy.app_protection.di.LockComponent;
import com.zendetra.authy.app_protection.di.LockModule;
import com.zendetra.authy.app_protection.di.LockModule_ProvidesCountDownProviderFactory;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsNetworkDataSource;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule_ProvidesAppsLocalDataSourceFactory;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule_ProvidesRepositoryFactory;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;
import com.zendetra.authy.di.DispatcherModule_ProvidesBackgroundDispatcherFactory;
import com.zendetra.authy.di.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.AuthenticatorAssetData;
import com.zendetra.authy.models.AuthenticatorAssetData_MembersInjector;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.AuthyDataProvider_Factory_MembersInjector;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.MasterTokenChecker;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.RegistrationProcess_MembersInjector;
import com.zendetra.authy.models.RegistrationState;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl_MembersInjector;
import com.zendetra.authy.models.analytics.AnalyticsManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask_MembersInjector;
import com.zendetra.authy.models.push.messaging.AlertMessageHandler;
import com.zendetra.authy.models.routingRules.RegistrationRule;
import com.zendetra.authy.models.tasks.AuthySyncTask;
import com.zendetra.authy.models.tasks.AuthySyncTask_MembersInjector;
import com.zendetra.authy.models.tasks.SyncAssetsTask;
import com.zendetra.authy.models.tasks.SyncAssetsTask_MembersInjector;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.report_token.ReportTokenContracts;
import com.zendetra.authy.report_token.di.ReportTokenComponent;
import com.zendetra.authy.report_token.di.ReportTokenModule;
import com.zendetra.authy.report_token.di.ReportTokenModule_ProvidesInteractorFactory;
import com.zendetra.authy.report_token.di.ReportTokenModule_ProvidesPresenterFactory;
import com.zendetra.authy.report_token.interactor.ReportTokenInteractor;
import com.zendetra.authy.report_token.presenter.ReportTokenPresenter;
import com.zendetra.authy.report_token.view.ReportTokenActivity;
import com.zendetra.authy.report_token.view.ReportTokenActivity_MembersInjector;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule;
import com.zendetra.authy.ui.adapters.TransactionsAdapter;
import com.zendetra.authy.ui.adapters.TransactionsAdapter_MembersInjector;
import com.zendetra.authy.ui.common.LinkButton;
import com.zendetra.authy.ui.common.LinkButton_MembersInjector;
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder_MembersInjector;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.AuthyAssetsManager_MembersInjector;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.widget.AuthyWidgetService;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Implements DiComponent by holding one Provider per shared dependency plus the ModelsModule. The
 * nested component classes read these private fields directly, so a field that still holds null
 * when an inject method or nested component uses it makes that call fail with a
 * NullPointerException.
 */
public final class DaggerDiComponent implements DiComponent {
  private final DaggerDiComponent diComponent = this;

  /**
   * The user id provider is resolved eagerly for AuthySyncTask and RegistrationProcess, lazily for
   * AnalyticsControllerImpl, and eagerly again each time either nested component builds a network
   * data source.
   */
  private Provider<UserIdProvider> providesUserIdProvider;

  private Provider<UserInfoStorage> providesUserInfoStorageProvider;

  private Provider<AuthyDataVersionStorage> provideAuthyDataVersionStorageProvider;

  private Provider<EncryptedStorage> provideEncryptedStorageProvider;

  private Provider<SecretKeyManager> provideSecretKeyManagerProvider;

  private Provider<KeyPairManager> provideKeyPairManagerProvider;

  private Provider<BaseApiLevelStorage> provideBaseApiLevelStorageProvider;

  private Provider<EncryptedStorageMigration> provideEncryptedStorageMigrationProvider;

  /**
   * Typed for BackupManager and used as the backup manager for AuthySyncTask,
   * AnalyticsControllerImpl (lazily) and AuthyDataProvider.Factory, whatever its name says.
   */
  private Provider<BackupManager> providesAuthenticatorPasswordManagerProvider;

  private Provider<RegistrationApi> providesRegistrationApiProvider;

  private Provider<LockManager> providesLockManagerProvider;

  private Provider<VerificationManager> provideVerificationManagerProvider;

  private Provider<JsonSerializerStorage<RegistrationState>> providesRegistrationStateProvider;

  private Provider<MasterApp> provideMasterAppProvider;

  private Provider<AssetsApi> providesAssetsApiProvider;

  private Provider<AuthyAssetsManager> providesAssetsManagerProvider;

  /**
   * Supplies the TransactionManager that FetchApprovalRequestsTask receives as its tx manager.
   */
  private Provider<TransactionManager> providesAccountsCollectionProvider;

  private Provider<OTBridge> providesOTBridgeProvider;

  private Provider<DevicesApi> providesDevicesApiProvider;

  private Provider<DevicesCollection> providesDevicesCollectionProvider;

  private Provider<DeviceIdProvider> providesDeviceIdProvider;

  private Provider<PasswordTimestampProvider> providesPasswordTimeStampStorageProvider;

  private Provider<TokensConfig> providesTokensConfigProvider;

  private Provider<Bus> provideEventBusProvider;

  private Provider<AccountApi> providesAccountApiProvider;

  private Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private Provider<AnalyticsManager> provAnalyticsManagerProvider;

  private Provider<AuthenticationLogTokenManager> provAnalyticsTokenManagerProvider;

  private Provider<AppProtectionRepository> providesAppProtectionRepositoryProvider;

  private Provider<DeviceInfoProvider> provideDeviceInfoProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<AnalyticsController> provAnalyticsControllerProvider;

  private Provider<AnalyticsInfoStorage> provideAnalyticsInfoStorageProvider;

  private Provider<SyncApi> providesSyncApiProvider;

  /**
   * Used by more methods than any other field here: SyncAssetsTask, AnalyticsControllerImpl
   * (lazily) and both local and network data sources in the nested components.
   */
  private Provider<TokensCollection> providesTokensCollectionProvider;

  /**
   * Unlike the Provider fields, the values taken from this module pass through static factory
   * calls with no provider or cache in between. The activity launcher, data provider factory and
   * moving factor are therefore requested from the module again on every injection that needs
   * them.
   */
  private final ModelsModule modelsModule;

  /**
   * The manager gets only a Lazy for the assets API. The API object is fetched on the first get()
   * inside the manager, not here, and the Lazy returns that same object on every later get().
   */
  private AuthyAssetsManager injectAuthyAssetsManager(AuthyAssetsManager instance) {
    AuthyAssetsManager_MembersInjector.injectAssetsApi(
        instance, DoubleCheck.lazy(providesAssetsApiProvider));
    return instance;
  }

  /**
   * The activity launcher is fetched from the module on every call, and the intent helper comes
   * from a component method. The analytics controller and analytics info storage are resolved
   * right away, so building this view holder also builds the controller if its provider has not
   * already done so.
   */
  private NoAccountsViewHolder injectNoAccountsViewHolder(NoAccountsViewHolder instance) {
    NoAccountsViewHolder_MembersInjector.injectActivityLauncher(
        instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    NoAccountsViewHolder_MembersInjector.injectIntentHelper(instance, intentHelper());
    NoAccountsViewHolder_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    NoAccountsViewHolder_MembersInjector.injectAnalyticsInfoStorage(
        instance, provideAnalyticsInfoStorageProvider.get());
    return instance;
  }

  /**
   * Both dependencies are resolved eagerly, so the assets manager and tokens collection exist
   * before the task does any work.
   */
  private SyncAssetsTask injectSyncAssetsTask(SyncAssetsTask instance) {
    SyncAssetsTask_MembersInjector.injectAssetsManager(instance, providesAssetsManagerProvider.get());
    SyncAssetsTask_MembersInjector.injectTokensCollection(
        instance, providesTokensCollectionProvider.get());
    return instance;
  }

  /**
   * The sync API, devices API and device id are deferred behind Lazy wrappers and are created only
   * when the task first uses them. The remaining six dependencies are resolved while this method
   * runs.
   */
  private AuthySyncTask injectAuthySyncTask(AuthySyncTask instance) {
    AuthySyncTask_MembersInjector.injectSyncApi(instance, DoubleCheck.lazy(providesSyncApiProvider));
    AuthySyncTask_MembersInjector.injectDevicesApi(
        instance, DoubleCheck.lazy(providesDevicesApiProvider));
    AuthySyncTask_MembersInjector.injectDeviceId(
        instance, DoubleCheck.lazy(providesDeviceIdProvider));
    AuthySyncTask_MembersInjector.injectUserIdProvider(
        instance, providesUserIdProvider.get());
    AuthySyncTask_MembersInjector.injectPasswordTimeStampProvider(
        instance, providesPasswordTimeStampStorageProvider.get());
    AuthySyncTask_MembersInjector.injectTokensConfig(
        instance, providesTokensConfigProvider.get());
    AuthySyncTask_MembersInjector.injectBackupManager(
        instance, providesAuthenticatorPasswordManagerProvider.get());
    AuthySyncTask_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    AuthySyncTask_MembersInjector.injectBackupKeyEnrollment(instance, backupKeyEnrollment());
    return instance;
  }

  /**
   * Gives the asset data the same assets manager and tokens config providers that the sync tasks
   * use, both resolved eagerly.
   */
  private AuthenticatorAssetData injectAuthenticatorAssetData(AuthenticatorAssetData instance) {
    AuthenticatorAssetData_MembersInjector.injectAssetManager(
        instance, providesAssetsManagerProvider.get());
    AuthenticatorAssetData_MembersInjector.injectTokensConfig(
        instance, providesTokensConfigProvider.get());
    return instance;
  }

  /**
   * The transaction manager and OT bridge are both fetched immediately; the OT bridge comes from
   * the same provider that TransactionsAdapter uses.
   */
  private FetchApprovalRequestsTask injectFetchApprovalRequestsTask(
      FetchApprovalRequestsTask instance) {
    FetchApprovalRequestsTask_MembersInjector.injectTxManager(
        instance, providesAccountsCollectionProvider.get());
    FetchApprovalRequestsTask_MembersInjector.injectOtBridge(
        instance, providesOTBridgeProvider.get());
    return instance;
  }

  /**
   * Needs only the OT bridge, taken from the provider shared with FetchApprovalRequestsTask.
   */
  private TransactionsAdapter injectTransactionsAdapter(TransactionsAdapter instance) {
    TransactionsAdapter_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    return instance;
  }

  /**
   * All six registration dependencies are set before the process is handed back, and none is
   * deferred. Creating this object therefore also creates the lock manager, verification manager
   * and registration API if their providers build on demand.
   */
  private RegistrationProcess injectRegistrationProcess(RegistrationProcess instance) {
    RegistrationProcess_MembersInjector.injectUserIdStorage(
        instance, providesUserIdProvider.get());
    RegistrationProcess_MembersInjector.injectRegistrationStateStorage(
        instance, providesRegistrationStateProvider.get());
    RegistrationProcess_MembersInjector.injectVerificationManager(
        instance, provideVerificationManagerProvider.get());
    RegistrationProcess_MembersInjector.injectLockManager(
        instance, providesLockManagerProvider.get());
    RegistrationProcess_MembersInjector.injectRegistrationApi(
        instance, providesRegistrationApiProvider.get());
    // Produced by a static call on ModelsModule rather than a Provider field, so each registration
    // process receives whatever the module returns on that call.
    RegistrationProcess_MembersInjector.injectAuthyDataProviderFactory(
        instance, ModelsModule_ProvidesAuthyDataProviderFactoryFactory.providesAuthyDataProviderFactory(modelsModule));
    return instance;
  }

  /**
   * All thirteen dependencies are wrapped in DoubleCheck.lazy, so injecting the controller creates
   * none of them. Each Lazy calls its provider once on first get() and then returns the cached
   * value. Because a new Lazy is made per call, two injected controllers cache their values
   * separately.
   */
  private AnalyticsControllerImpl injectAnalyticsControllerImpl(
      AnalyticsControllerImpl instance) {
    AnalyticsControllerImpl_MembersInjector.injectTokensCollection(
        instance, DoubleCheck.lazy(providesTokensCollectionProvider));
    AnalyticsControllerImpl_MembersInjector.injectUserIdProvider(
        instance, DoubleCheck.lazy(providesUserIdProvider));
    AnalyticsControllerImpl_MembersInjector.injectUserInfoStorage(
        instance, DoubleCheck.lazy(providesUserInfoStorageProvider));
    AnalyticsControllerImpl_MembersInjector.injectDevicesCollection(
        instance, DoubleCheck.lazy(providesDevicesCollectionProvider));
    AnalyticsControllerImpl_MembersInjector.injectMasterApp(
        instance, DoubleCheck.lazy(provideMasterAppProvider));
    AnalyticsControllerImpl_MembersInjector.injectUsersApi(
        instance, DoubleCheck.lazy(providesAccountApiProvider));
    AnalyticsControllerImpl_MembersInjector.injectAnalyticsManager(
        instance, DoubleCheck.lazy(provAnalyticsManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectBackupManager(
        instance, DoubleCheck.lazy(providesAuthenticatorPasswordManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectAnalyticsTokenManager(
        instance, DoubleCheck.lazy(provAnalyticsTokenManagerProvider));
    AnalyticsControllerImpl_MembersInjector.injectAppProtectionRepository(
        instance, DoubleCheck.lazy(providesAppProtectionRepositoryProvider));
    AnalyticsControllerImpl_MembersInjector.injectDeviceInfoProvider(
        instance, DoubleCheck.lazy(provideDeviceInfoProvider));
    AnalyticsControllerImpl_MembersInjector.injectNotificationHelper(
        instance, DoubleCheck.lazy(notificationHelperProvider));
    AnalyticsControllerImpl_MembersInjector.injectFeatureFlagRepository(
        instance, DoubleCheck.lazy(featureFlagRepositoryProvider));
    return instance;
  }

  /**
   * Seven storage and key dependencies are resolved immediately, while the analytics controller is
   * the only one deferred.
   */
  private AuthyDataProvider.Factory injectFactory(AuthyDataProvider.Factory instance) {
    AuthyDataProvider_Factory_MembersInjector.injectBackupManager(
        instance, providesAuthenticatorPasswordManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectAuthyDataVersionStorage(
        instance, provideAuthyDataVersionStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectEncryptedStorage(
        instance, provideEncryptedStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectSecretKeyManager(
        instance, provideSecretKeyManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectKeyPairManager(
        instance, provideKeyPairManagerProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectBaseApiLevelStorage(
        instance, provideBaseApiLevelStorageProvider.get());
    AuthyDataProvider_Factory_MembersInjector.injectEncryptedStorageMigration(
        instance, provideEncryptedStorageMigrationProvider.get());
    // Deferred here, unlike in LinkButton and NoAccountsViewHolder, so the factory can be injected
    // without building the analytics controller, which is obtained on the factory's first get().
    AuthyDataProvider_Factory_MembersInjector.injectAnalyticsController(
        instance, DoubleCheck.lazy(provAnalyticsControllerProvider));
    return instance;
  }

  /**
   * Resolves the analytics controller eagerly from the same provider used by NoAccountsViewHolder.
   */
  private LinkButton injectLinkButton(LinkButton instance) {
    LinkButton_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * This overload and the six below it have empty bodies, so calling them sets no members on the
   * target.
   */
  @Override
  public void inject(final AlertMessageHandler target) {
  }

  @Override
  public void inject(final RegistrationRule target) {
  }

  @Override
  public void inject(final TokensStorage target) {
  }

  @Override
  public void inject(final TransactionsTab target) {
  }

  @Override
  public void inject(final AuthyWidgetService target) {
  }

  @Override
  public void inject(final MasterTokenChecker target) {
  }

  @Override
  public void inject(final AuthyTokensFactory target) {
  }

  /**
   * Serves ReportTokenActivity. None of its builder methods caches a result, so each inject call
   * constructs a new network data source, local data source, repository, interactor and presenter.
   */
  private static final class ReportTokenComponentImpl implements ReportTokenComponent {
    private final ReportTokenModule reportTokenModule;

    private final ReportTokenComponentImpl reportTokenComponentImpl = this;

    private final AuthyAppsModule authyAppsModule;

    private final DaggerDiComponent diComponent;

    /**
     * Creates its own AuthyAppsModule, so each instance of this component works with a separate
     * module object, while the ReportTokenModule is supplied by whoever creates the component.
     */
    private ReportTokenComponentImpl(
        DaggerDiComponent diComponentParam,
        ReportTokenModule reportTokenModuleParam) {
      this.diComponent = diComponentParam;
      this.reportTokenModule = reportTokenModuleParam;
      this.authyAppsModule = new AuthyAppsModule();
    }

    /**
     * Takes five values from the parent component: the apps API, user id, device id, tokens
     * collection and network connection helper.
     */
    private AuthyAppsNetworkDataSource authyAppsNetworkDataSource() {
      return new AuthyAppsNetworkDataSource(diComponent.providesAppsApiProvider.get(), diComponent.providesUserIdProvider.get(), diComponent.providesDeviceIdProvider.get(), diComponent.providesTokensCollectionProvider.get(), diComponent.networkConnectionHelper());
    }

    /**
     * The local source is built by the module from the parent's tokens collection, so it works on
     * the same collection the network source receives.
     */
    private AuthyAppsLocalDataSource authyAppsLocalDataSource() {
      return AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, diComponent.providesTokensCollectionProvider.get());
    }

    /**
     * The repository combines both data sources with the application context and the background
     * dispatcher taken from the parent's Android and dispatcher modules.
     */
    private AuthyAppsRepository authyAppsRepository() {
      return new AuthyAppsRepository(authyAppsNetworkDataSource(), authyAppsLocalDataSource(), AndroidModule_ProvidesContextFactory.providesContext(diComponent.androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(diComponent.dispatcherModule));
    }

    /**
     * The interactor runs on the main dispatcher, while the repository below it uses the
     * background dispatcher. It also receives the moving factor from ModelsModule.
     */
    private ReportTokenInteractor reportTokenInteractor() {
      return new ReportTokenInteractor(DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(diComponent.dispatcherModule), authyAppsRepository(), ModelsModule_ProvidesMovingFactorFactory.providesMovingFactor(diComponent.modelsModule));
    }

    /**
     * Passes the concrete interactor through the module so the presenter receives it as the
     * ReportTokenContracts.Interactor type.
     */
    private ReportTokenContracts.Interactor interactor() {
      return ReportTokenModule_ProvidesInteractorFactory.providesInteractor(reportTokenModule, reportTokenInteractor());
    }

    /**
     * Outermost step of the chain: this call triggers construction of the interactor, repository
     * and both data sources beneath it.
     */
    private ReportTokenPresenter reportTokenPresenter() {
      return ReportTokenModule_ProvidesPresenterFactory.providesPresenter(reportTokenModule, interactor());
    }

    /**
     * Entry point: delegates to the member injector, which sets only the presenter on the
     * activity.
     */
    @Override
    public void inject(final ReportTokenActivity target) {
      injectReportTokenActivity(target);
    }

    private ReportTokenActivity injectReportTokenActivity(ReportTokenActivity instance) {
      ReportTokenActivity_MembersInjector.injectReportTokenPresenter(instance, reportTokenPresenter());
      return instance;
    }
  }

  /**
   * Builds the same apps repository chain as the report-token component, from its own
   * AuthyAppsModule and the parent's shared providers.
   */
  private static final class ShowTransactionalOtpComponentImpl implements ShowTransactionalOtpComponent {
    private final ShowTransactionalOtpModule showTransactionalOtpModule;

    private final ShowTransactionalOtpComponentImpl showTransactionalOtpComponentImpl = this;

    private final AuthyAppsModule authyAppsModule;

    private final DaggerDiComponent diComponent;

    /**
     * As in the report-token component, a new AuthyAppsModule is created for each instance, and
     * the transactional-OTP module comes from the caller.
     */
    private ShowTransactionalOtpComponentImpl(
        DaggerDiComponent diComponentParam,
        ShowTransactionalOtpModule showTransactionalOtpModuleParam) {
      this.diComponent = diComponentParam;
      this.showTransactionalOtpModule = showTransactionalOtpModuleParam;
      this.authyAppsModule = new AuthyAppsModule();
    }

    private AuthyAppsNetworkDataSource authyAppsNetworkDataSource() {
      // Uses the same five parent values as the report-token network source, fetched again each
      // time this method runs.
      return new AuthyAppsNetworkDataSource(diComponent.providesAppsApiProvider.get(), diComponent.providesUserIdProvider.get(), diComponent.providesDeviceIdProvider.get(), diComponent.providesTokensCollectionProvider.get(), diComponent.networkConnectionHelper());
    }

    private AuthyAppsLocalDataSource authyAppsLocalDataSource() {
      return AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, diComponent.providesTokensCollectionProvider.get());
    }

    private AuthyAppsRepository authyAppsRepository() {
      // Pairs the two data sources with the application context and the background dispatcher from
      // the parent's modules.
      return new AuthyAppsRepository(authyAppsNetworkDataSource(), authyAppsLocalDataSource(), AndroidModule_ProvidesContextFactory.providesContext(diComponent.androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(diComponent.dispatcherModule));
    }

    /**
     * Passes the concrete repository through AuthyAppsModule so the result is exposed as
     * AuthyAppsRepositoryContract.
     */
    private AuthyAppsRepositoryContract authyAppsRepositoryContract() {
      return AuthyAppsModule_ProvidesRepositoryFactory.providesRepository(authyAppsModule, authyAppsRepository());
    }
  }

  /**
   * Adds the count-down provider for LockManagerAdapter on top of the parent component.
   */
  private static final class LockComponentImpl implements LockComponent {
    private final LockModule lockModule;

    private final LockComponentImpl lockComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private LockComponentImpl(
        DaggerDiComponent diComponentParam,
        LockModule lockModuleParam) {
      this.diComponent = diComponentParam;
      this.lockModule = lockModuleParam;
    }

    /**
     * The module receives the parent's concrete count-down provider and returns the
     * CountDownProvider that is handed to the adapter, again on every call.
     */
    private CountDownProvider countDownProvider() {
      return LockModule_ProvidesCountDownProviderFactory.providesCountDownProvider(lockModule, diComponent.concreteCountDownProvider());
    }

    /**
     * Entry point: the adapter's only injected member here is the count-down provider, built anew
     * for each call.
     */
    @Override
    public void inject(final LockManagerAdapter target) {
      injectLockManagerAdapter(target);
    }

    private LockManagerAdapter injectLockManagerAdapter(LockManagerAdapter instance) {
      LockManagerAdapter_MembersInjector.injectCountDownProvider(instance, countDownProvider());
      return instance;
    }
  }
}
