/*
 * Fills the dependencies of the app's activities, fragments, widget classes, token models,
 * collections and tasks after those objects already exist. Each private inject method takes an
 * instance, passes it to the static setters of the matching MembersInjector classes, and returns
 * the same instance. Values come from four sources: the Provider fields through get(), Lazy
 * wrappers built with DoubleCheck.lazy, static factory calls on the three stored modules, and
 * helper methods of this component such as intentHelper() or appsWorker(). The provider fields an
 * inject method reads must be set before that method runs.
 */
package com.zendetra.authy.di.modules;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity_MembersInjector;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.activities.PinParentActivity_MembersInjector;
import com.zendetra.authy.activities.UnlockWidgetActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity_MembersInjector;
import com.zendetra.authy.activities.hit.TransactionShowActivity;
import com.zendetra.authy.activities.hit.TransactionShowActivity_MembersInjector;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.activities.hit.TransactionsListActivity_MembersInjector;
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity;
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity_MembersInjector;
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity;
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity_MembersInjector;
import com.zendetra.authy.activities.registration.RegistrationActivity;
import com.zendetra.authy.activities.registration.RegistrationActivity_MembersInjector;
import com.zendetra.authy.activities.settings.AccountsFragment;
import com.zendetra.authy.activities.settings.AccountsFragment_MembersInjector;
import com.zendetra.authy.activities.settings.DeviceDetailsFragment;
import com.zendetra.authy.activities.settings.DeviceDetailsFragment_MembersInjector;
import com.zendetra.authy.activities.settings.DevicesFragment;
import com.zendetra.authy.activities.settings.DevicesFragment_MembersInjector;
import com.zendetra.authy.activities.settings.UserInfoFragment;
import com.zendetra.authy.activities.settings.UserInfoFragment_MembersInjector;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.di.DispatcherModule;
import com.zendetra.authy.di.DispatcherModule_ProvidesBackgroundDispatcherFactory;
import com.zendetra.authy.di.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthenticatorToken_MembersInjector;
import com.zendetra.authy.models.AuthyAssetData;
import com.zendetra.authy.models.AuthyAssetData_MembersInjector;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.DevicesCollection_MembersInjector;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.AuthyToken_MembersInjector;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask_MembersInjector;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.AbstractToken_MembersInjector;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensCollection_MembersInjector;
import com.zendetra.authy.models.tokens.TokensComparator;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.DevicesStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog_MembersInjector;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.widget.AbstractAuthyWidgetProvider_MembersInjector;
import com.zendetra.authy.widget.AuthyWidgetProvider;
import com.zendetra.authy.widget.AuthyWidgetProvider_MembersInjector;
import com.zendetra.authy.widget.AuthyWidgetService;
import com.zendetra.authy.widget.AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import java.util.Comparator;

import javax.inject.Provider;

/**
 * DiComponent implementation that stores one Provider per shared dependency. Whether two get()
 * calls on a field return the same object depends on how that provider was built, not on this
 * class. Dispatchers, the activity launcher and the Context are not stored here; they are
 * requested from the modules on every injection.
 */
public final class DaggerDiComponent implements DiComponent {
  /**
   * Several inject methods read this analytics provider, either eagerly through get() or wrapped
   * in a Lazy for TokensCollection.
   */
  private Provider<AnalyticsController> provAnalyticsControllerProvider;

  private Provider<AnalyticsInfoStorage> provideAnalyticsInfoStorageProvider;

  /**
   * Otto event bus provider. Activities, fragments and DevicesCollection receive it so they can
   * post or subscribe to events.
   */
  private Provider<Bus> provideEventBusProvider;

  private Provider<MasterApp> provideMasterAppProvider;

  private Provider<AccountApi> providesAccountApiProvider;

  /**
   * Despite its name, this field yields a TransactionManager. Every injectTxManager call in this
   * class reads from it, as does TokensCollection.
   */
  private Provider<TransactionManager> providesAccountsCollectionProvider;

  private Provider<AppSettingsStorage> providesAppSettingsStorageProvider;

  private Provider<AppsApi> providesAppsApiProvider;

  private Provider<AuthyAssetsManager> providesAssetsManagerProvider;

  /**
   * The name does not match its type, which is BackupManager. It serves injectBackupManager for
   * ChangeBackupPasswordActivity, AccountsFragment and TokensCollection.
   */
  private Provider<BackupManager> providesAuthenticatorPasswordManagerProvider;

  private Provider<AuthyTokensFactory> providesAuthyTokensFactoryProvider;

  /**
   * Clock for token timing, injected through AbstractToken_MembersInjector into both AuthyToken
   * and AuthenticatorToken.
   */
  private Provider<AbstractToken.Clock> providesClockProvider;

  private Provider<Comparator<Token>> providesComparatorProvider;

  /**
   * DevicesCollection reads this device id provider eagerly with get(). DevicesFragment,
   * AuthyToken and TokensCollection receive it wrapped in a Lazy, so for them it is only resolved
   * when first used.
   */
  private Provider<DeviceIdProvider> providesDeviceIdProvider;

  private Provider<DevicesApi> providesDevicesApiProvider;

  private Provider<DevicesCollection> providesDevicesCollectionProvider;

  private Provider<DevicesStorage> providesDevicesStorageProvider;

  private Provider<FirebaseAnalyticsController> providesFirebaseAnalyticsProvider;

  private Provider<LockManager> providesLockManagerProvider;

  private Provider<OTBridge> providesOTBridgeProvider;

  private Provider<OneTouchAccountCollection> providesOneTouchAccountCollectionProvider;

  private Provider<OtpGenerator> providesOtpGeneratorProvider;

  private Provider<OtpProv> providesOtpProvProvider;

  /**
   * Password timestamp provider. It goes to the injectors that call it TimeStampStorage and to
   * TokensCollection's injectPasswordTimestampProvider.
   */
  private Provider<PasswordTimestampProvider> providesPasswordTimeStampStorageProvider;

  private Provider<SyncPasswordStorage> providesSyncPasswordStorageProvider;

  private Provider<AuthenticatorToken.TokenDecryptor> providesTokenDecryptorProvider;

  private Provider<TokensCollection> providesTokensCollectionProvider;

  /**
   * Supplies the TokensComparator that orders tokens in the widget's remote views factory.
   * TokensCollection instead gets a Comparator<Token> from providesComparatorProvider.
   */
  private Provider<TokensComparator> providesTokensGridComparatorProvider;

  private Provider<TokensStorage> providesTokensStorageProvider;

  private Provider<UserIdProvider> providesUserIdProvider;

  private Provider<UserInfoStorage> providesUserInfoStorageProvider;

  /**
   * Kept so that AndroidModule_ProvidesContextFactory can be called with it each time a token
   * needs a Context.
   */
  private final AndroidModule androidModule;

  /**
   * Passed to ModelsModule_ProvidesActivityLauncherFactory on every fragment injection that needs
   * a launcher. Two fragments injected back to back therefore each trigger their own factory call.
   */
  private final ModelsModule modelsModule;

  /**
   * Used by the dispatcher factories, which ChangeBackupPasswordActivity calls for its background
   * and main dispatchers during each injection.
   */
  private final DispatcherModule dispatcherModule;

  /**
   * Sets every dependency ChangeBackupPasswordActivity declares, then returns the same instance.
   * Because the dispatchers are fetched from the module per call, repeated injections do not share
   * a cached dispatcher object held by this class.
   */
  private ChangeBackupPasswordActivity injectChangeBackupPasswordActivity(
      ChangeBackupPasswordActivity instance) {
    ChangeBackupPasswordActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectTimeStampStorage(
        instance, providesPasswordTimeStampStorageProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectTokensCollection(
        instance, providesTokensCollectionProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectBackupManager(
        instance, providesAuthenticatorPasswordManagerProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    ChangeBackupPasswordActivity_MembersInjector.injectLockManager(
        instance, providesLockManagerProvider.get());
    // intentHelper(), authenticatorAppsRepository() and appsWorker() are component methods rather
    // than provider fields. Each injection calls them again.
    ChangeBackupPasswordActivity_MembersInjector.injectIntentHelper(instance, intentHelper());
    ChangeBackupPasswordActivity_MembersInjector.injectAuthenticatorAppsRepository(
        instance, authenticatorAppsRepository());
    ChangeBackupPasswordActivity_MembersInjector.injectAppsWorker(instance, appsWorker());
    // Each factory call below is a static method invoked with the stored DispatcherModule, so the
    // dispatcher comes from that module's provides method.
    ChangeBackupPasswordActivity_MembersInjector.injectBackgroundDispatcher(
        instance, DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(dispatcherModule));
    ChangeBackupPasswordActivity_MembersInjector.injectMainDispatcher(
        instance, DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(dispatcherModule));
    return instance;
  }

  /**
   * UnlockWidgetActivity only gets the fields declared on PinParentActivity, namely the lock
   * manager, settings storage and bus, through the parent's injector. Any fields declared on the
   * subclass itself receive nothing here.
   */
  private UnlockWidgetActivity injectUnlockWidgetActivity(UnlockWidgetActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(
        instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(
        instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * ConfirmNewDeviceActivity needs the user id, the devices API and analytics. Its
   * injectUserIdStorage setter is fed from the UserIdProvider field.
   */
  private ConfirmNewDeviceActivity injectConfirmNewDeviceActivity(
      ConfirmNewDeviceActivity instance) {
    ConfirmNewDeviceActivity_MembersInjector.injectUserIdStorage(
        instance, providesUserIdProvider.get());
    ConfirmNewDeviceActivity_MembersInjector.injectDevicesApi(
        instance, providesDevicesApiProvider.get());
    ConfirmNewDeviceActivity_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Gives the token filter activity the shared tokens collection and MasterApp. The intent helper
   * comes from the component method, which is called once per injection.
   */
  private OpenTokenFilterActivity injectOpenTokenFilterActivity(
      OpenTokenFilterActivity instance) {
    OpenTokenFilterActivity_MembersInjector.injectTokensCollection(
        instance, providesTokensCollectionProvider.get());
    OpenTokenFilterActivity_MembersInjector.injectMasterApp(
        instance, provideMasterAppProvider.get());
    OpenTokenFilterActivity_MembersInjector.injectIntentHelper(instance, intentHelper());
    return instance;
  }

  /**
   * Same three parent-class injections as injectUnlockWidgetActivity. PinActivity shares
   * PinParentActivity_MembersInjector, so changes to the parent's fields affect both methods.
   */
  private PinActivity injectPinActivity(PinActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(
        instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(
        instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The registration filter activity receives only the lock manager and MasterApp, through its own
   * injector rather than the PinParentActivity one.
   */
  private PinRegistrationFilterActivity injectPinRegistrationFilterActivity(
      PinRegistrationFilterActivity instance) {
    PinRegistrationFilterActivity_MembersInjector.injectLockManager(
        instance, providesLockManagerProvider.get());
    PinRegistrationFilterActivity_MembersInjector.injectMasterApp(
        instance, provideMasterAppProvider.get());
    return instance;
  }

  /**
   * The transactions list receives the TransactionManager from the oddly named accounts-collection
   * provider, plus the event bus.
   */
  private TransactionsListActivity injectTransactionsListActivity(
      TransactionsListActivity instance) {
    TransactionsListActivity_MembersInjector.injectTxManager(
        instance, providesAccountsCollectionProvider.get());
    TransactionsListActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The transaction detail screen receives the TransactionManager, bus, OTBridge, analytics and
   * lock manager from provider fields. appsWorker() is called fresh for each injection.
   */
  private TransactionShowActivity injectTransactionShowActivity(
      TransactionShowActivity instance) {
    TransactionShowActivity_MembersInjector.injectTxManager(
        instance, providesAccountsCollectionProvider.get());
    TransactionShowActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    TransactionShowActivity_MembersInjector.injectOtBridge(
        instance, providesOTBridgeProvider.get());
    TransactionShowActivity_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    TransactionShowActivity_MembersInjector.injectLockManager(
        instance, providesLockManagerProvider.get());
    TransactionShowActivity_MembersInjector.injectAppsWorker(instance, appsWorker());
    return instance;
  }

  /**
   * Registration receives analytics and MasterApp from providers. The two feature-flag helpers are
   * component method calls, and Firebase analytics comes from its own provider, separate from
   * provAnalyticsControllerProvider.
   */
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    RegistrationActivity_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    RegistrationActivity_MembersInjector.injectMasterApp(
        instance, provideMasterAppProvider.get());
    RegistrationActivity_MembersInjector.injectFeatureFlagTestFetcher(
        instance, featureFlagTestFetcher());
    RegistrationActivity_MembersInjector.injectFeatureFlagRepository(
        instance, featureFlagRepository());
    RegistrationActivity_MembersInjector.injectFirebaseAnalytics(
        instance, providesFirebaseAnalyticsProvider.get());
    return instance;
  }

  /**
   * Base-class fields are set first through AbstractAuthyWidgetProvider_MembersInjector, then the
   * subclass's own fields. The analytics controller is passed to both injectors, so the base and
   * subclass setters each receive a value from get().
   */
  private AuthyWidgetProvider injectAuthyWidgetProvider(
      AuthyWidgetProvider instance) {
    AbstractAuthyWidgetProvider_MembersInjector.injectTokensCollection(
        instance, providesTokensCollectionProvider.get());
    AbstractAuthyWidgetProvider_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    AuthyWidgetProvider_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    AuthyWidgetProvider_MembersInjector.injectLockManager(
        instance, providesLockManagerProvider.get());
    return instance;
  }

  /**
   * The nested remote views factory for the widget receives the grid comparator, tokens collection
   * and analytics from providers. configLoader() is invoked during each injection.
   */
  private AuthyWidgetService.AppRemoteViewsServiceFactory injectAppRemoteViewsServiceFactory(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance) {
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectComparator(
        instance, providesTokensGridComparatorProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector
        .injectTokensCollection(instance, providesTokensCollectionProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector
        .injectConfigLoader(instance, configLoader());
    return instance;
  }

  /**
   * AccountsFragment is the widest injection here: bus, tokens, password timestamp, backup
   * manager, sync password storage, OTBridge and analytics from providers. The intent helper,
   * config loader, backup key enrollment and feature flags come from component methods, and
   * analytics info storage comes last.
   */
  private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
    AccountsFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    AccountsFragment_MembersInjector
        .injectTokensCollection(instance, providesTokensCollectionProvider.get());
    AccountsFragment_MembersInjector
        .injectTimeStampStorage(instance, providesPasswordTimeStampStorageProvider.get());
    AccountsFragment_MembersInjector
        .injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    AccountsFragment_MembersInjector
            .injectSyncPasswordStorage(instance, providesSyncPasswordStorageProvider.get());
    AccountsFragment_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    AccountsFragment_MembersInjector
        .injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    AccountsFragment_MembersInjector.injectIntentHelper(instance, intentHelper());
    AccountsFragment_MembersInjector.injectConfigLoader(instance, configLoader());
    AccountsFragment_MembersInjector.injectBackupKeyEnrollment(instance, backupKeyEnrollment());
    AccountsFragment_MembersInjector.injectFeatureFlagRepository(instance, featureFlagRepository());
    AccountsFragment_MembersInjector
        .injectAnalyticsInfoStorage(instance, provideAnalyticsInfoStorageProvider.get());
    return instance;
  }

  /**
   * The device id provider is passed as a Lazy, so it is not resolved during injection. The
   * devices collection, user id, account API, devices API and bus are resolved immediately with
   * get().
   */
  private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
    DevicesFragment_MembersInjector.injectDevicesCollection(
        instance, providesDevicesCollectionProvider.get());
    DevicesFragment_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    DevicesFragment_MembersInjector.injectDeviceIdProvider(
        instance, DoubleCheck.lazy(providesDeviceIdProvider));
    DevicesFragment_MembersInjector.injectUserApi(instance, providesAccountApiProvider.get());
    DevicesFragment_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    DevicesFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    // The activity launcher is requested from ModelsModule on each injection rather than read from
    // a stored provider field.
    DevicesFragment_MembersInjector.injectLauncher(instance,
            ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    DevicesFragment_MembersInjector
        .injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * The user info screen receives storage, user id, lock manager and a launcher from the
   * ModelsModule factory. The preferences repository and feature flag fetcher come from component
   * helper methods.
   */
  private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
    UserInfoFragment_MembersInjector.injectStorage(instance, providesUserInfoStorageProvider.get());
    UserInfoFragment_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    UserInfoFragment_MembersInjector.injectLauncher(instance,
        ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    UserInfoFragment_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    UserInfoFragment_MembersInjector.injectUserPreferencesRepository(
        instance, userPreferencesRepositoryContract());
    UserInfoFragment_MembersInjector.injectFeatureFlagTestFetcher(
        instance, featureFlagTestFetcher());
    return instance;
  }

  /**
   * Device details only needs the user id source and the devices API, both resolved eagerly.
   */
  private DeviceDetailsFragment injectDeviceDetailsFragment(DeviceDetailsFragment instance) {
    DeviceDetailsFragment_MembersInjector.injectUserIdStorage(
        instance, providesUserIdProvider.get());
    DeviceDetailsFragment_MembersInjector.injectDevicesApi(instance, providesDevicesApiProvider.get());
    return instance;
  }

  /**
   * The backup password reminder dialog receives a single dependency, the analytics controller.
   */
  private RememberBackupsPasswordDialog injectRememberBackupsPasswordDialog(
      RememberBackupsPasswordDialog instance) {
    RememberBackupsPasswordDialog_MembersInjector.injectAnalyticsController(
        instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * The AbstractToken clock is set before the AuthyToken-specific fields. The apps API and device
   * id provider are wrapped in Lazy, so a token injected but never used does not resolve them. The
   * Context comes from AndroidModule on every call.
   */
  private AuthyToken injectAuthyToken(AuthyToken instance) {
    AbstractToken_MembersInjector.injectClock(instance, providesClockProvider.get());
    AuthyToken_MembersInjector.injectOtpGenerator(instance, providesOtpGeneratorProvider.get());
    AuthyToken_MembersInjector.injectRegistrationApi(
        instance, DoubleCheck.lazy(providesAppsApiProvider));
    AuthyToken_MembersInjector.injectDeviceIdProvider(
        instance, DoubleCheck.lazy(providesDeviceIdProvider));
    AuthyToken_MembersInjector.injectContext(
        instance, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
    return instance;
  }

  /**
   * AuthenticatorToken gets the shared clock through the base injector, a Context from
   * AndroidModule, and its OTP provider and decryptor from provider fields. All are resolved
   * eagerly, unlike AuthyToken's Lazy dependencies.
   */
  private AuthenticatorToken injectAuthenticatorToken(AuthenticatorToken instance) {
    AbstractToken_MembersInjector.injectClock(instance, providesClockProvider.get());
    AuthenticatorToken_MembersInjector.injectContext(
        instance, AndroidModule_ProvidesContextFactory.providesContext(androidModule));
    AuthenticatorToken_MembersInjector.injectOtpProv(instance, providesOtpProvProvider.get());
    AuthenticatorToken_MembersInjector
        .injectDecryptor(instance, providesTokenDecryptorProvider.get());
    return instance;
  }

  /**
   * DevicesCollection resolves the device id provider eagerly with get(). Unlike the Lazy wrappers
   * used elsewhere, this resolves it at injection time, so a failure there surfaces during
   * injection.
   */
  private DevicesCollection injectDevicesCollection(DevicesCollection instance) {
    DevicesCollection_MembersInjector.injectDevicesApi(
        instance, providesDevicesApiProvider.get());
    DevicesCollection_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    DevicesCollection_MembersInjector.injectDeviceIdProvider(
        instance, providesDeviceIdProvider.get());
    DevicesCollection_MembersInjector.injectDevicesStorage(
        instance, providesDevicesStorageProvider.get());
    DevicesCollection_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * TokensCollection receives the most dependencies of any method here. The apps API, device id
   * provider, OTBridge and analytics controller are wrapped in DoubleCheck.lazy, which calls the
   * provider on the first get() and returns that cached value afterwards. The rest are resolved
   * immediately, and backupKeyEnrollment() is called once per injection.
   */
  private TokensCollection injectTokensCollection(TokensCollection instance) {
    TokensCollection_MembersInjector.injectAppsApi(instance, DoubleCheck.lazy(providesAppsApiProvider));
    TokensCollection_MembersInjector
        .injectDeviceIdProvider(instance, DoubleCheck.lazy(providesDeviceIdProvider));
    TokensCollection_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    TokensCollection_MembersInjector
        .injectPasswordTimestampProvider(instance, providesPasswordTimeStampStorageProvider.get());
    TokensCollection_MembersInjector
        .injectTokensStorage(instance, providesTokensStorageProvider.get());
    TokensCollection_MembersInjector
        .injectBackupManager(instance, providesAuthenticatorPasswordManagerProvider.get());
    TokensCollection_MembersInjector
        .injectAuthyTokenFactory(instance, providesAuthyTokensFactoryProvider.get());
    TokensCollection_MembersInjector.injectComparator(instance, providesComparatorProvider.get());
    // The TransactionManager again comes from the field named providesAccountsCollectionProvider.
    TokensCollection_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    TokensCollection_MembersInjector.injectOneTouchAccountCollection(
        instance, providesOneTouchAccountCollectionProvider.get());
    TokensCollection_MembersInjector.injectOtBridge(instance, DoubleCheck.lazy(providesOTBridgeProvider));
    TokensCollection_MembersInjector.injectAnalyticsController(
        instance, DoubleCheck.lazy(provAnalyticsControllerProvider));
    TokensCollection_MembersInjector.injectBackupKeyEnrollment(instance, backupKeyEnrollment());
    return instance;
  }

  /**
   * This asset sync task receives only the assets repository, taken from a component helper method
   * rather than a provider field.
   */
  private SyncAuthenticatorAssetsTask injectSyncAuthenticatorAssetsTask(
      SyncAuthenticatorAssetsTask instance) {
    SyncAuthenticatorAssetsTask_MembersInjector.injectAuthenticatorAssetsRepository(
        instance, authenticatorAssetsRepository());
    return instance;
  }

  /**
   * Asset data receives the assets manager from its provider and user preferences from
   * userPreferencesRepositoryContract(). UserInfoFragment uses the same helper method.
   */
  private AuthyAssetData injectAuthyAssetData(AuthyAssetData instance) {
    AuthyAssetData_MembersInjector.injectAssetManager(instance, providesAssetsManagerProvider.get());
    AuthyAssetData_MembersInjector.injectUserPreferences(instance, userPreferencesRepositoryContract());
    return instance;
  }
}
