/*
 * Fills the dependency fields of an existing TokensActivity from 26 javax.inject providers held by
 * one injector object. create or the constructor only stores the providers; injectMembers then
 * takes a value from each in a fixed order and passes it to a public static setter that assigns
 * the matching activity field. DeviceIdProvider and RegistrationApi are not resolved at that point
 * but wrapped in Dagger Lazy holders, so they are built on first use. The injector keeps no state
 * beyond its final provider fields, so one instance can fill any number of activities, and until
 * injectMembers runs the activity's fields keep their Java defaults.
 */
package com.zendetra.authy.activities;

import androidx.lifecycle.ViewModelProvider;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PostNotificationsPermission;
import com.zendetra.authy.util.PushNotificationIntentProcessor;
import com.zendetra.authy.util.PushTokenRegister;
import com.zendetra.authy.workers.AppsWorker;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Silences unchecked and cast compiler warnings for the whole class; it changes nothing at run
 * time.
 */
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class TokensActivity_MembersInjector implements MembersInjector<TokensActivity> {
  // Each field holds a Provider rather than a built object, so creating this injector builds none
  // of the dependencies; get() is only called inside injectMembers.
  private final Provider<Bus> busProvider;

  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<PushTokenRegister> pushTokenRegisterProvider;

  private final Provider<SyncPasswordStorage> syncPasswordStorageProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  // Stored like the others, but injectMembers wraps it in a Lazy instead of calling get(), so the
  // DeviceIdProvider is not created during injection.
  private final Provider<DeviceIdProvider> deviceIdProvider;

  // Also wrapped in a Lazy during injection, so building the RegistrationApi is postponed until
  // the activity first asks for it.
  private final Provider<RegistrationApi> registrationApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider;

  private final Provider<AppsWorker> appsWorkerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DeviceHelper2> deviceHelperProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  private final Provider<PostNotificationsPermission> postNotificationsPermissionProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  // Only stores the providers; nothing is checked for null here, so a missing provider is not
  // rejected at construction time.
  public TokensActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<PushTokenRegister> pushTokenRegisterProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<RegistrationApi> registrationApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider, Provider<OTBridge> otBridgeProvider,
      Provider<LockManager> lockManagerProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<PostNotificationsPermission> postNotificationsPermissionProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    // The fields are final, so Java requires each to be assigned exactly once in this constructor;
    // the assignment order has no effect.
    this.busProvider = busProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.pushTokenRegisterProvider = pushTokenRegisterProvider;
    this.syncPasswordStorageProvider = syncPasswordStorageProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.registrationApiProvider = registrationApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.txManagerProvider = txManagerProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.appsWorkerProvider = appsWorkerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.pushNotificationIntentProcessorProvider = pushNotificationIntentProcessorProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.postNotificationsPermissionProvider = postNotificationsPermissionProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  // Static factory that forwards its arguments unchanged; since all 26 Provider types are
  // different, swapping two arguments fails to compile instead of injecting the wrong object.
  public static MembersInjector<TokensActivity> create(Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<PushTokenRegister> pushTokenRegisterProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<RegistrationApi> registrationApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider, Provider<OTBridge> otBridgeProvider,
      Provider<LockManager> lockManagerProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<PostNotificationsPermission> postNotificationsPermissionProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    // Arguments are passed in the same positional order as the constructor parameters.
    return new TokensActivity_MembersInjector(busProvider, passwordTimestampProvider, backupManagerProvider, userIdStorageProvider, userInfoStorageProvider, pushTokenRegisterProvider, syncPasswordStorageProvider, appSettingsStorageProvider, deviceIdProvider, registrationApiProvider, analyticsControllerProvider, otBridgeProvider, lockManagerProvider, intentHelperProvider, txManagerProvider, configLoaderProvider, backupKeyEnrollmentProvider, userPreferencesRepositoryProvider, appsWorkerProvider, viewModelFactoryProvider, deviceHelperProvider, tokensCollectionProvider, pushNotificationIntentProcessorProvider, analyticsInfoStorageProvider, postNotificationsPermissionProvider, featureFlagUsecaseProvider);
  }

  // Each call asks every non-lazy provider for a value once, in the listed order; whether that
  // yields a shared or a fresh object depends on the provider's own scoping. If any get() throws,
  // the fields set before it stay set and the later ones keep their old values. A null instance
  // still triggers busProvider.get() first, because arguments are evaluated before injectBus runs,
  // and then fails with a NullPointerException on the assignment.
  @Override
  public void injectMembers(TokensActivity instance) {
    // The Bus is set first, so if a later provider fails, bus is already assigned while fields
    // such as featureFlagUsecase are not.
    injectBus(instance, busProvider.get());
    injectPasswordTimestampProvider(instance, passwordTimestampProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUserInfoStorage(instance, userInfoStorageProvider.get());
    injectPushTokenRegister(instance, pushTokenRegisterProvider.get());
    injectSyncPasswordStorage(instance, syncPasswordStorageProvider.get());
    injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    // DoubleCheck.lazy does not call the provider now; the first get() on the returned Lazy calls
    // it and later get() calls return that same object, guarded by double-checked locking. A
    // DeviceIdProvider that cannot be built therefore fails only when the activity first uses it,
    // not during injection.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    // Same deferral as above: the RegistrationApi is created on the activity's first get() and
    // then reused for that Lazy.
    injectRegistrationApi(instance, DoubleCheck.lazy(registrationApiProvider));
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectAppsWorker(instance, appsWorkerProvider.get());
    // The factory object itself is injected; no view model is created here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceHelper(instance, deviceHelperProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    // The class-qualified call runs the same static setter as the unqualified calls around it.
    TokensActivity_MembersInjector.injectPushNotificationIntentProcessor(instance, pushNotificationIntentProcessorProvider.get());
    injectAnalyticsInfoStorage(instance, analyticsInfoStorageProvider.get());
    injectPostNotificationsPermission(instance, postNotificationsPermissionProvider.get());
    // After this last step all 26 activity fields have been assigned from this call's providers.
    injectFeatureFlagUsecase(instance, featureFlagUsecaseProvider.get());
  }

  // Each setter is public and static, so a single field can be set without an injector instance or
  // the full sequence above; the direct assignment needs the activity field to be visible from
  // this package.
  public static void injectBus(TokensActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPasswordTimestampProvider(TokensActivity instance,
      PasswordTimestampProvider passwordTimestampProvider) {
    instance.passwordTimestampProvider = passwordTimestampProvider;
  }

  public static void injectBackupManager(TokensActivity instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  // The UserIdProvider value lands in the field named userIdStorage, matching the provider name
  // userIdStorageProvider rather than the type.
  public static void injectUserIdStorage(TokensActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUserInfoStorage(TokensActivity instance, UserInfoStorage userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectPushTokenRegister(TokensActivity instance,
      PushTokenRegister pushTokenRegister) {
    instance.pushTokenRegister = pushTokenRegister;
  }

  public static void injectSyncPasswordStorage(TokensActivity instance,
      SyncPasswordStorage syncPasswordStorage) {
    instance.syncPasswordStorage = syncPasswordStorage;
  }

  public static void injectAppSettingsStorage(TokensActivity instance,
      AppSettingsStorage appSettingsStorage) {
    instance.appSettingsStorage = appSettingsStorage;
  }

  // The activity field named deviceIdProvider receives a Lazy, so code in TokensActivity must call
  // get() on it to reach the DeviceIdProvider.
  public static void injectDeviceIdProvider(TokensActivity instance,
      Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  // The activity holds a Lazy here too; calling get() on it is what triggers creation of the
  // RegistrationApi.
  public static void injectRegistrationApi(TokensActivity instance,
      Lazy<RegistrationApi> registrationApi) {
    instance.registrationApi = registrationApi;
  }

  public static void injectAnalyticsController(TokensActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectOtBridge(TokensActivity instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectLockManager(TokensActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectIntentHelper(TokensActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  // The TransactionManager is stored in the field named txManager.
  public static void injectTxManager(TokensActivity instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectConfigLoader(TokensActivity instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  public static void injectBackupKeyEnrollment(TokensActivity instance,
      BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }

  public static void injectUserPreferencesRepository(TokensActivity instance,
      UserPreferencesRepositoryContract userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  public static void injectAppsWorker(TokensActivity instance, AppsWorker appsWorker) {
    instance.appsWorker = appsWorker;
  }

  public static void injectViewModelFactory(TokensActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // The DeviceHelper2 value is stored in the field named deviceHelper.
  public static void injectDeviceHelper(TokensActivity instance, DeviceHelper2 deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }

  // Receives the object from tokensCollectionProvider exactly as returned; no copy is made here.
  public static void injectTokensCollection(TokensActivity instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectPushNotificationIntentProcessor(TokensActivity instance,
      PushNotificationIntentProcessor pushNotificationIntentProcessor) {
    instance.pushNotificationIntentProcessor = pushNotificationIntentProcessor;
  }

  public static void injectAnalyticsInfoStorage(TokensActivity instance,
      AnalyticsInfoStorage analyticsInfoStorage) {
    instance.analyticsInfoStorage = analyticsInfoStorage;
  }

  public static void injectPostNotificationsPermission(TokensActivity instance,
      PostNotificationsPermission postNotificationsPermission) {
    instance.postNotificationsPermission = postNotificationsPermission;
  }

  // Like every setter here, a null argument is stored as is, leaving the activity field null.
  public static void injectFeatureFlagUsecase(TokensActivity instance,
      FeatureFlagUsecase featureFlagUsecase) {
    instance.featureFlagUsecase = featureFlagUsecase;
  }
}
