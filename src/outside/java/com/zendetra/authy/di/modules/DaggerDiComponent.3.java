/*
 * Supplies dependencies from one Dagger root component to the application object, background
 * services, workers, activities, fragments, models and views. Each public inject call forwards to
 * a private injectX method, which writes members through the matching MembersInjector classes and
 * returns the same instance. Values come from Provider fields that all injections share, from
 * helper methods on this component, or straight from the ModelsModule instance. The component also
 * builds the set of two activity lifecycle callbacks and hands out factories for child components.
 * Its plus overloads create child components from a module the caller supplies, and each child
 * receives this parent so it can reach the same providers.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.Authy;
import com.zendetra.authy.Authy_MembersInjector;
import com.zendetra.authy.FeatureFlagComponent;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.ChangePinActivity_MembersInjector;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.activities.InitializationActivity_MembersInjector;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.activities.PinParentActivity_MembersInjector;
import com.zendetra.authy.activities.UnlockWidgetActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.activities.hit.TransactionShowActivity;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity;
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity;
import com.zendetra.authy.activities.registration.RegistrationActivity;
import com.zendetra.authy.activities.settings.AccountsFragment;
import com.zendetra.authy.activities.settings.ChangeEmailActivity;
import com.zendetra.authy.activities.settings.ChangeEmailActivity_MembersInjector;
import com.zendetra.authy.activities.settings.ChangePhoneActivity;
import com.zendetra.authy.activities.settings.ChangePhoneActivity_MembersInjector;
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity;
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity_MembersInjector;
import com.zendetra.authy.activities.settings.DeviceDetailsFragment;
import com.zendetra.authy.activities.settings.DevicesFragment;
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity;
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity_MembersInjector;
import com.zendetra.authy.activities.settings.UserInfoFragment;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.app_protection.di.LockComponent;
import com.zendetra.authy.app_protection.di.LockModule;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorComponent;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptComponent;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule;
import com.zendetra.authy.models.AuthenticatorAssetData;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthyAssetData;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.models.tasks.AuthySyncTask;
import com.zendetra.authy.models.tasks.SyncAssetsTask;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.presentation.countries.di.CountrySelectorComponent;
import com.zendetra.authy.presentation.push_notification.di.NotificationTargetComponent;
import com.zendetra.authy.presentation.settings.di.SettingsComponent;
import com.zendetra.authy.presentation.token.di.TokenComponent;
import com.zendetra.authy.presentation.user.registration.di.RegistrationComponent;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationComponent;
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationComponent;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationComponent;
import com.zendetra.authy.report_token.di.ReportTokenComponent;
import com.zendetra.authy.report_token.di.ReportTokenModule;
import com.zendetra.authy.scan.di.ScanComponent;
import com.zendetra.authy.scan.di.ScanModule;
import com.zendetra.authy.scannerV2.di.QRReaderComponent;
import com.zendetra.authy.services.AsyncTaskService_MembersInjector;
import com.zendetra.authy.services.FetchTransactionsService;
import com.zendetra.authy.services.FetchTransactionsService_MembersInjector;
import com.zendetra.authy.services.FirebasePushNotificationService;
import com.zendetra.authy.services.FirebasePushNotificationService_MembersInjector;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.services.OneTouchRegistrationService_MembersInjector;
import com.zendetra.authy.services.SyncAssetService;
import com.zendetra.authy.services.SyncAssetService_MembersInjector;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.services.TimeSyncService_MembersInjector;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadComponent;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule;
import com.zendetra.authy.ui.adapters.TransactionsAdapter;
import com.zendetra.authy.ui.common.LinkButton;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.widget.AuthyWidgetProvider;
import com.zendetra.authy.widget.AuthyWidgetService;
import com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker;
import com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker_MembersInjector;
import com.zendetra.authy.workers.TokensSyncWorker;
import com.zendetra.authy.workers.TokensSyncWorker_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root object graph implementing DiComponent; the get() results of its module and providers fill
 * the members of every injected type.
 */
public final class DaggerDiComponent implements DiComponent {
  /**
   * Module instance that injectFetchTransactionsService calls directly for the activity launcher
   * instead of going through a Provider field; it is final, so it stays the same object for the
   * life of the component.
   */
  private final ModelsModule modelsModule;

  /**
   * Reference to this same component, passed to every child factory and child component
   * constructor so they read the parent's providers; it is set at field initialization, so it is
   * not null inside any method.
   */
  private final DaggerDiComponent diComponent = this;

  /**
   * Provider for the analytics info storage; injectAuthy reads it.
   */
  private Provider<AnalyticsInfoStorage> provideAnalyticsInfoStorageProvider;

  /**
   * Event bus provider; several injections call get() on it, and the transactions service calls it
   * twice, once for the base service member and once for its own.
   */
  private Provider<Bus> provideEventBusProvider;

  /**
   * AppSettingsStorage provider, written into the PinParentActivity base member when the PIN
   * change screen is injected.
   */
  private Provider<AppSettingsStorage> providesAppSettingsStorageProvider;

  /**
   * Analytics controller provider, shared by the OneTouch registration service, the uploader
   * worker and the phone, email, PIN and protection screens.
   */
  private Provider<AnalyticsController> provAnalyticsControllerProvider;

  /**
   * Supplies the TransactionManager that both transaction-related services receive as their tx
   * manager.
   */
  private Provider<TransactionManager> providesAccountsCollectionProvider;

  /**
   * OTBridge provider; both transaction-related services receive its value as their bridge.
   */
  private Provider<OTBridge> providesOTBridgeProvider;

  /**
   * TokensCollection provider; most consumers call get() at injection time, but
   * InitializationActivity receives it wrapped in a lazy handle.
   */
  private Provider<TokensCollection> providesTokensCollectionProvider;

  /**
   * Supplies the OneTouchAccountCollection to OneTouchRegistrationService.
   */
  private Provider<OneTouchAccountCollection> providesOneTouchAccountCollectionProvider;

  /**
   * HTTP client provider used by TimeSyncService.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  /**
   * AccountApi provider handed to the phone and email change screens under the member name
   * usersApi.
   */
  private Provider<AccountApi> providesAccountApiProvider;

  /**
   * AuthyAssetsManager provider used by SyncAssetService and TokensSyncWorker.
   */
  private Provider<AuthyAssetsManager> providesAssetsManagerProvider;

  /**
   * FirebaseManager provider read by the push notification service.
   */
  private Provider<FirebaseManager> providesFirebaseManagerProvider;

  /**
   * LockManager provider shared by initialization, PIN change and protection PIN configuration.
   */
  private Provider<LockManager> providesLockManagerProvider;

  /**
   * UserIdProvider provider; the phone and email change screens receive it under the member name
   * userIdStorage.
   */
  private Provider<UserIdProvider> providesUserIdProvider;

  /**
   * The inject overloads act as a dispatch table: Java picks the overload at compile time from the
   * argument's static type, and each one forwards to a private injector that fills members and
   * returns the instance, which these void methods discard.
   */
  @Override
  public void inject(Authy authy) {
    injectAuthy(authy);
  }

  @Override
  public void inject(TimeSyncService timeSyncService) {
    injectTimeSyncService(timeSyncService);
  }

  @Override
  public void inject(SyncAssetService syncAssetService) {
    injectSyncAssetService(syncAssetService);
  }

  @Override
  public void inject(FetchTransactionsService fetchTransactionsService) {
    injectFetchTransactionsService(fetchTransactionsService);
  }

  @Override
  public void inject(OneTouchRegistrationService oneTouchRegistrationService) {
    injectOneTouchRegistrationService(oneTouchRegistrationService);
  }

  @Override
  public void inject(FirebasePushNotificationService firebasePushNotificationService) {
    injectFirebasePushNotificationService(firebasePushNotificationService);
  }

  @Override
  public void inject(AuthenticatorAppsUploaderWorker authenticatorAppsUploaderWorker) {
    injectAuthenticatorAppsUploaderWorker(authenticatorAppsUploaderWorker);
  }

  @Override
  public void inject(TokensSyncWorker tokensSyncWorker) {
    injectTokensSyncWorker(tokensSyncWorker);
  }

  @Override
  public void inject(InitializationActivity initializationActivity) {
    injectInitializationActivity(initializationActivity);
  }

  @Override
  public void inject(ChangePhoneActivity changePhoneActivity) {
    injectChangePhoneActivity(changePhoneActivity);
  }

  @Override
  public void inject(ChangeEmailActivity changeEmailActivity) {
    injectChangeEmailActivity(changeEmailActivity);
  }

  @Override
  public void inject(ChangePinActivity changePinActivity) {
    injectChangePinActivity(changePinActivity);
  }

  @Override
  public void inject(ConfirmChangePhoneActivity confirmChangePhoneActivity) {
    injectConfirmChangePhoneActivity(confirmChangePhoneActivity);
  }

  @Override
  public void inject(ProtectionPinConfigActivity protectionPinConfigActivity) {
    injectProtectionPinConfigActivity(protectionPinConfigActivity);
  }

  @Override
  public void inject(ChangeBackupPasswordActivity changeBackupPasswordActivity) {
    injectChangeBackupPasswordActivity(changeBackupPasswordActivity);
  }

  @Override
  public void inject(UnlockWidgetActivity unlockWidgetActivity) {
    injectUnlockWidgetActivity(unlockWidgetActivity);
  }

  @Override
  public void inject(ConfirmNewDeviceActivity confirmNewDeviceActivity) {
    injectConfirmNewDeviceActivity(confirmNewDeviceActivity);
  }

  @Override
  public void inject(OpenTokenFilterActivity openTokenFilterActivity) {
    injectOpenTokenFilterActivity(openTokenFilterActivity);
  }

  @Override
  public void inject(PinActivity pinActivity) {
    injectPinActivity(pinActivity);
  }

  @Override
  public void inject(PinRegistrationFilterActivity pinRegistrationFilterActivity) {
    injectPinRegistrationFilterActivity(pinRegistrationFilterActivity);
  }

  @Override
  public void inject(TransactionsListActivity transactionsListActivity) {
    injectTransactionsListActivity(transactionsListActivity);
  }

  @Override
  public void inject(TransactionShowActivity transactionShowActivity) {
    injectTransactionShowActivity(transactionShowActivity);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  @Override
  public void inject(AuthyWidgetProvider authyWidgetProvider) {
    injectAuthyWidgetProvider(authyWidgetProvider);
  }

  /**
   * Targets the nested factory class of the widget service, so the caller passes that factory
   * instance rather than the service itself.
   */
  @Override
  public void inject(AuthyWidgetService.AppRemoteViewsServiceFactory appRemoteViewsServiceFactory) {
    injectAppRemoteViewsServiceFactory(appRemoteViewsServiceFactory);
  }

  @Override
  public void inject(AccountsFragment accountsFragment) {
    injectAccountsFragment(accountsFragment);
  }

  @Override
  public void inject(DevicesFragment devicesFragment) {
    injectDevicesFragment(devicesFragment);
  }

  @Override
  public void inject(UserInfoFragment userInfoFragment) {
    injectUserInfoFragment(userInfoFragment);
  }

  @Override
  public void inject(DeviceDetailsFragment deviceDetailsFragment) {
    injectDeviceDetailsFragment(deviceDetailsFragment);
  }

  @Override
  public void inject(RememberBackupsPasswordDialog rememberBackupsPasswordDialog) {
    injectRememberBackupsPasswordDialog(rememberBackupsPasswordDialog);
  }

  @Override
  public void inject(AuthyToken authyToken) {
    injectAuthyToken(authyToken);
  }

  @Override
  public void inject(AuthenticatorToken authenticatorToken) {
    injectAuthenticatorToken(authenticatorToken);
  }

  @Override
  public void inject(DevicesCollection devicesCollection) {
    injectDevicesCollection(devicesCollection);
  }

  @Override
  public void inject(TokensCollection tokensCollection) {
    injectTokensCollection(tokensCollection);
  }

  @Override
  public void inject(SyncAuthenticatorAssetsTask syncAuthenticatorAssetsTask) {
    injectSyncAuthenticatorAssetsTask(syncAuthenticatorAssetsTask);
  }

  @Override
  public void inject(AuthyAssetData authyAssetData) {
    injectAuthyAssetData(authyAssetData);
  }

  @Override
  public void inject(AuthenticatorAssetData authenticatorAssetData) {
    injectAuthenticatorAssetData(authenticatorAssetData);
  }

  @Override
  public void inject(NoAccountsViewHolder noAccountsViewHolder) {
    injectNoAccountsViewHolder(noAccountsViewHolder);
  }

  @Override
  public void inject(SyncAssetsTask syncAssetsTask) {
    injectSyncAssetsTask(syncAssetsTask);
  }

  @Override
  public void inject(AuthySyncTask authySyncTask) {
    injectAuthySyncTask(authySyncTask);
  }

  @Override
  public void inject(FetchApprovalRequestsTask fetchApprovalRequestsTask) {
    injectFetchApprovalRequestsTask(fetchApprovalRequestsTask);
  }

  @Override
  public void inject(TransactionsAdapter transactionsAdapter) {
    injectTransactionsAdapter(transactionsAdapter);
  }

  @Override
  public void inject(RegistrationProcess registrationProcess) {
    injectRegistrationProcess(registrationProcess);
  }

  @Override
  public void inject(AuthyAssetsManager authyAssetsManager) {
    injectAuthyAssetsManager(authyAssetsManager);
  }

  @Override
  public void inject(AnalyticsControllerImpl analyticsControllerImpl) {
    injectAnalyticsControllerImpl(analyticsControllerImpl);
  }

  /**
   * Takes the nested Factory of AuthyDataProvider; its private injector is named injectFactory.
   */
  @Override
  public void inject(AuthyDataProvider.Factory factory) {
    injectFactory(factory);
  }

  @Override
  public void inject(LinkButton linkButton) {
    injectLinkButton(linkButton);
  }

  /**
   * Builds a new set on every call rather than caching one.
   */
  @Override
  public Set<ActivityLifecycleCallbacks> activityLifecycleCallbacks() {
    // The size hint of 2 matches the two additions; analytics callbacks are added before security
    // callbacks, but callers should not rely on iteration order since the result is typed as Set,
    // and if both calls returned equal objects only one would remain.
    return SetBuilder.<ActivityLifecycleCallbacks>newSetBuilder(2).add(provideAnalyticsCallbacks())
        .add(provideSecurityCallbacks()).build();
  }

  /**
   * Each factory accessor returns a new factory object bound to this component, so two calls give
   * two distinct factories that share the same parent providers.
   */
  @Override
  public CountrySelectorComponent.Factory countrySelectorComponent() {
    return new CountrySelectorComponentFactory(diComponent);
  }

  @Override
  public RegistrationComponent.Factory registrationComponent() {
    return new RegistrationComponentFactory(diComponent);
  }

  @Override
  public UserVerificationComponent.Factory userVerificationComponent() {
    return new UserVerificationComponentFactory(diComponent);
  }

  /**
   * The method named debugComponent hands out the FeatureFlagComponent factory.
   */
  @Override
  public FeatureFlagComponent.Factory debugComponent() {
    return new FeatureFlagComponentFactory(diComponent);
  }

  @Override
  public QRReaderComponent.Factory qrReaderComponent() {
    return new QRReaderComponentFactory(diComponent);
  }

  @Override
  public EmailValidationComponent.Factory emailValidationComponent() {
    return new EmailValidationComponentFactory(diComponent);
  }

  @Override
  public AuthenticatedEmailValidationComponent.Factory authEmailValidationComponent() {
    return new AuthenticatedEmailValidationComponentFactory(diComponent);
  }

  @Override
  public NotificationTargetComponent.Factory notificationTargetComponent() {
    return new NotificationTargetComponentFactory(diComponent);
  }

  @Override
  public TokenComponent.Factory tokenComponent() {
    return new TokenComponentFactory(diComponent);
  }

  @Override
  public SettingsComponent.Factory settingsComponent() {
    return new SettingsComponentFactory(diComponent);
  }

  /**
   * The plus overloads build a child component from a module the caller constructs; every call
   * makes a new child, so two calls with the same module still yield two separate child
   * components.
   */
  @Override
  public ScanComponent plus(ScanModule module) {
    // Fails fast with a NullPointerException on a null module, before any child component is
    // constructed.
    Preconditions.checkNotNull(module);
    return new ScanComponentImpl(diComponent, module);
  }

  @Override
  public DecryptComponent plus(DecryptModule module) {
    Preconditions.checkNotNull(module);
    return new DecryptComponentImpl(diComponent, module);
  }

  @Override
  public ScanTransactionPayloadComponent plus(ScanTransactionPayloadModule module) {
    Preconditions.checkNotNull(module);
    return new ScanTransactionPayloadComponentImpl(diComponent, module);
  }

  @Override
  public AddAuthenticatorComponent plus(AddAuthenticatorModule module) {
    Preconditions.checkNotNull(module);
    return new AddAuthenticatorComponentImpl(diComponent, module);
  }

  @Override
  public ShowTransactionalOtpComponent plus(ShowTransactionalOtpModule module) {
    Preconditions.checkNotNull(module);
    return new ShowTransactionalOtpComponentImpl(diComponent, module);
  }

  @Override
  public LockComponent plus(LockModule module) {
    Preconditions.checkNotNull(module);
    return new LockComponentImpl(diComponent, module);
  }

  @Override
  public ReportTokenComponent plus(ReportTokenModule module) {
    Preconditions.checkNotNull(module);
    return new ReportTokenComponentImpl(diComponent, module);
  }

  /**
   * User preferences and app review come from helper methods on this component, while the
   * analytics info storage comes from its shared provider.
   */
  private Authy injectAuthy(Authy instance) {
    Authy_MembersInjector.injectUserPreferences(instance, userPreferencesRepositoryContract());
    Authy_MembersInjector.injectAppReview(instance, appReview());
    Authy_MembersInjector.injectAnalyticsInfoStorage(instance, provideAnalyticsInfoStorageProvider.get());
    return instance;
  }

  /**
   * Gives the time sync service its HTTP client and event bus, each fetched from its provider at
   * the moment of injection.
   */
  private TimeSyncService injectTimeSyncService(TimeSyncService instance) {
    TimeSyncService_MembersInjector.injectHttpClient(instance, providesOkHttpClientProvider.get());
    TimeSyncService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Asset manager and tokens collection are fetched eagerly, so both must be obtainable when the
   * service is injected.
   */
  private SyncAssetService injectSyncAssetService(SyncAssetService instance) {
    SyncAssetService_MembersInjector.injectAssetManager(instance, providesAssetsManagerProvider.get());
    SyncAssetService_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    return instance;
  }

  /**
   * Base-class members from AsyncTaskService are written before the service's own members, so the
   * subclass bus write runs last; the two bus values come from separate get() calls on the same
   * provider.
   */
  private FetchTransactionsService injectFetchTransactionsService(FetchTransactionsService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    FetchTransactionsService_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    // The activity launcher comes from calling the module's factory method directly with
    // modelsModule, so each injection runs that method again instead of reading a provider.
    FetchTransactionsService_MembersInjector.injectActivityLauncher(instance, ModelsModule_ProvidesActivityLauncherFactory.providesActivityLauncher(modelsModule));
    FetchTransactionsService_MembersInjector.injectOtBridge(instance, providesOTBridgeProvider.get());
    // notificationHelper() is a method of this component, called once per injection; the same
    // helper also feeds both workers below.
    FetchTransactionsService_MembersInjector.injectNotificationHelper(instance, notificationHelper());
    FetchTransactionsService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Follows the same base-first order as the transactions service: the AsyncTaskService bus, then
   * the transaction manager, OneTouch account collection, bridge and analytics controller.
   */
  private OneTouchRegistrationService injectOneTouchRegistrationService(
      OneTouchRegistrationService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    OneTouchRegistrationService_MembersInjector.injectTxManager(instance, providesAccountsCollectionProvider.get());
    OneTouchRegistrationService_MembersInjector.injectOneTouchAccountCollection(instance, providesOneTouchAccountCollectionProvider.get());
    OneTouchRegistrationService_MembersInjector.injectBridge(instance, providesOTBridgeProvider.get());
    OneTouchRegistrationService_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * The push notification service receives one member, the Firebase manager.
   */
  private FirebasePushNotificationService injectFirebasePushNotificationService(
      FirebasePushNotificationService instance) {
    FirebasePushNotificationService_MembersInjector.injectFirebaseManager(instance, providesFirebaseManagerProvider.get());
    return instance;
  }

  /**
   * Notification helper and uploader come from component helper methods called per injection, and
   * the analytics controller comes from the shared provider.
   */
  private AuthenticatorAppsUploaderWorker injectAuthenticatorAppsUploaderWorker(
      AuthenticatorAppsUploaderWorker instance) {
    AuthenticatorAppsUploaderWorker_MembersInjector.injectNotificationHelper(instance, notificationHelper());
    AuthenticatorAppsUploaderWorker_MembersInjector.injectAuthenticatorAppsUploader(instance, authenticatorAppsUploader());
    AuthenticatorAppsUploaderWorker_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Tokens collection and assets manager come from providers; notification helper and
   * authenticator assets repository come from component methods called once per worker injection.
   */
  private TokensSyncWorker injectTokensSyncWorker(TokensSyncWorker instance) {
    TokensSyncWorker_MembersInjector.injectTokensCollection(instance, providesTokensCollectionProvider.get());
    TokensSyncWorker_MembersInjector.injectAssetsManager(instance, providesAssetsManagerProvider.get());
    TokensSyncWorker_MembersInjector.injectNotificationHelper(instance, notificationHelper());
    TokensSyncWorker_MembersInjector.injectAuthenticatorAssetsRepository(instance, authenticatorAssetsRepository());
    return instance;
  }

  private InitializationActivity injectInitializationActivity(InitializationActivity instance) {
    // DoubleCheck.lazy wraps the provider in a Lazy, so the tokens collection is not requested
    // until the activity first calls get(), and later calls on that same Lazy return the first
    // value.
    InitializationActivity_MembersInjector.injectTokensCollection(instance, DoubleCheck.lazy(providesTokensCollectionProvider));
    // Lock manager, user id provider and feature flag repository are resolved right away, unlike
    // the tokens collection above.
    InitializationActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    InitializationActivity_MembersInjector.injectUserIdProvider(instance, providesUserIdProvider.get());
    InitializationActivity_MembersInjector.injectFeatureFlagRepository(instance, featureFlagRepository());
    return instance;
  }

  /**
   * Receives the AccountApi under the member name usersApi and the UserIdProvider under
   * userIdStorage, both fetched at injection time.
   */
  private ChangePhoneActivity injectChangePhoneActivity(ChangePhoneActivity instance) {
    ChangePhoneActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ChangePhoneActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    return instance;
  }

  /**
   * Same two members as the phone change screen, written in the opposite order, plus the analytics
   * controller.
   */
  private ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
    ChangeEmailActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    ChangeEmailActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ChangeEmailActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Members of the PinParentActivity base class (lock manager, settings storage, bus) are written
   * first, then the subclass's own analytics controller.
   */
  private ChangePinActivity injectChangePinActivity(ChangePinActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, providesAppSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    ChangePinActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Same three dependencies as the email change screen: user id provider, account API and
   * analytics controller.
   */
  private ConfirmChangePhoneActivity injectConfirmChangePhoneActivity(
      ConfirmChangePhoneActivity instance) {
    ConfirmChangePhoneActivity_MembersInjector.injectUserIdStorage(instance, providesUserIdProvider.get());
    ConfirmChangePhoneActivity_MembersInjector.injectUsersApi(instance, providesAccountApiProvider.get());
    ConfirmChangePhoneActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    return instance;
  }

  /**
   * Writes the analytics controller first and then the lock manager, both taken from shared
   * providers.
   */
  private ProtectionPinConfigActivity injectProtectionPinConfigActivity(
      ProtectionPinConfigActivity instance) {
    ProtectionPinConfigActivity_MembersInjector.injectAnalyticsController(instance, provAnalyticsControllerProvider.get());
    ProtectionPinConfigActivity_MembersInjector.injectLockManager(instance, providesLockManagerProvider.get());
    return instance;
  }
}
