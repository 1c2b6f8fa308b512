/*
 * Fills the dependency fields of an already constructed AnalyticsControllerImpl. Fifteen providers
 * are stored at construction. injectMembers wraps each one in DoubleCheck.lazy and hands the
 * result to a matching static inject method that writes one field of the instance. Because every
 * field receives a Lazy, none of the fifteen dependencies is created while injecting; each is
 * built on the first get of its Lazy and then reused. The static methods are public, so a single
 * field can be set without building this injector.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.GoogleServicesManager;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The nullness suppression reflects that the target's fields stay unset until injectMembers runs,
 * after the object has been constructed.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AnalyticsControllerImpl_MembersInjector implements MembersInjector<AnalyticsControllerImpl> {
  // Typed as TokensCollectionAdapter though named for a storage coordinator. It feeds the
  // storageCoordinator field, and the qualifier on injectStorageCoordinator marks which binding
  // that is.
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  // Holds a Provider of UserIdProvider, not a user id; each get on it yields a UserIdProvider
  // object.
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<DevicesCollection> devicesCollectionProvider;

  private final Provider<MasterApp> masterAppProvider;

  // Feeds the usersApi field with an AccountApi. The field and type names differ, so match by type
  // when rewiring.
  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider;

  private final Provider<AppProtectionRepository> appProtectionRepositoryProvider;

  // Named like the type it provides. It is the Provider of DeviceInfoProvider and feeds the
  // deviceInfoProvider field.
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<DeviceHelper2> deviceHelper2Provider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<GoogleServicesManager> googleServicesManagerProvider;

  // Stores the providers without calling any of them, so building the injector creates no
  // dependency. The parameter order must match the argument order in create.
  public AnalyticsControllerImpl_MembersInjector(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<UserIdProvider> userIdProvider, Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<DevicesCollection> devicesCollectionProvider, Provider<MasterApp> masterAppProvider,
      Provider<AccountApi> usersApiProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<DeviceHelper2> deviceHelper2Provider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<GoogleServicesManager> googleServicesManagerProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.userIdProvider = userIdProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.devicesCollectionProvider = devicesCollectionProvider;
    this.masterAppProvider = masterAppProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.analyticsTokenManagerProvider = analyticsTokenManagerProvider;
    this.appProtectionRepositoryProvider = appProtectionRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.deviceHelper2Provider = deviceHelper2Provider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.googleServicesManagerProvider = googleServicesManagerProvider;
  }

  public static MembersInjector<AnalyticsControllerImpl> create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<UserIdProvider> userIdProvider, Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<DevicesCollection> devicesCollectionProvider, Provider<MasterApp> masterAppProvider,
      Provider<AccountApi> usersApiProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<DeviceHelper2> deviceHelper2Provider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<GoogleServicesManager> googleServicesManagerProvider) {
    // Each of the fifteen providers has a different type argument, so swapping any two would fail
    // to compile. The list mirrors the constructor's parameters one for one.
    return new AnalyticsControllerImpl_MembersInjector(storageCoordinatorProvider, userIdProvider, userInfoStorageProvider, devicesCollectionProvider, masterAppProvider, usersApiProvider, analyticsManagerProvider, backupManagerCoordinatorProvider, analyticsTokenManagerProvider, appProtectionRepositoryProvider, deviceInfoProvider, deviceHelper2Provider, notificationHelperProvider, featureFlagUsecaseProvider, googleServicesManagerProvider);
  }

  // May be called more than once or on several instances. Each call makes fresh Lazy wrappers, so
  // two injected instances share a dependency only if the underlying provider itself returns the
  // same object.
  @Override
  public void injectMembers(AnalyticsControllerImpl instance) {
    // DoubleCheck.lazy defers provider.get until the field's first get, then caches that result
    // behind a lock, so later gets from any thread return the same object.
    injectStorageCoordinator(instance, DoubleCheck.lazy(storageCoordinatorProvider));
    injectUserIdProvider(instance, DoubleCheck.lazy(userIdProvider));
    injectUserInfoStorage(instance, DoubleCheck.lazy(userInfoStorageProvider));
    injectDevicesCollection(instance, DoubleCheck.lazy(devicesCollectionProvider));
    injectMasterApp(instance, DoubleCheck.lazy(masterAppProvider));
    injectUsersApi(instance, DoubleCheck.lazy(usersApiProvider));
    injectAnalyticsManager(instance, DoubleCheck.lazy(analyticsManagerProvider));
    injectBackupManagerCoordinator(instance, DoubleCheck.lazy(backupManagerCoordinatorProvider));
    injectAnalyticsTokenManager(instance, DoubleCheck.lazy(analyticsTokenManagerProvider));
    injectAppProtectionRepository(instance, DoubleCheck.lazy(appProtectionRepositoryProvider));
    injectDeviceInfoProvider(instance, DoubleCheck.lazy(deviceInfoProvider));
    injectDeviceHelper2(instance, DoubleCheck.lazy(deviceHelper2Provider));
    injectNotificationHelper(instance, DoubleCheck.lazy(notificationHelperProvider));
    injectFeatureFlagUsecase(instance, DoubleCheck.lazy(featureFlagUsecaseProvider));
    // The order of these calls does not matter: each writes a separate field and none calls get,
    // so no dependency is built during injection.
    injectGoogleServicesManager(instance, DoubleCheck.lazy(googleServicesManagerProvider));
  }

  // The qualifier marks this parameter's binding as the qualified TokensCollectionAdapter,
  // distinct from any unqualified one.
  @StorageCoordinatorQualifier
  public static void injectStorageCoordinator(AnalyticsControllerImpl instance,
      Lazy<TokensCollectionAdapter> storageCoordinator) {
    // Assigns the field directly, so the field must be visible from this package. A repeat call
    // replaces the earlier Lazy.
    instance.storageCoordinator = storageCoordinator;
  }

  public static void injectUserIdProvider(AnalyticsControllerImpl instance,
      Lazy<UserIdProvider> userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectUserInfoStorage(AnalyticsControllerImpl instance,
      Lazy<UserInfoStorage> userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectDevicesCollection(AnalyticsControllerImpl instance,
      Lazy<DevicesCollection> devicesCollection) {
    instance.devicesCollection = devicesCollection;
  }

  // Like every inject method here, it does no null check. A null Lazy is stored as is and fails
  // only when the field is used.
  public static void injectMasterApp(AnalyticsControllerImpl instance, Lazy<MasterApp> masterApp) {
    instance.masterApp = masterApp;
  }

  public static void injectUsersApi(AnalyticsControllerImpl instance,
      Lazy<AccountApi> usersApi) {
    instance.usersApi = usersApi;
  }

  public static void injectAnalyticsManager(AnalyticsControllerImpl instance,
      Lazy<AnalyticsManager> analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectBackupManagerCoordinator(AnalyticsControllerImpl instance,
      Lazy<BackupManagerCoordinator> backupManagerCoordinator) {
    instance.backupManagerCoordinator = backupManagerCoordinator;
  }

  public static void injectAnalyticsTokenManager(AnalyticsControllerImpl instance,
      Lazy<AuthenticationLogTokenManager> analyticsTokenManager) {
    // The field analyticsTokenManager receives an AuthenticationLogTokenManager; the name and type
    // differ.
    instance.analyticsTokenManager = analyticsTokenManager;
  }

  public static void injectAppProtectionRepository(AnalyticsControllerImpl instance,
      Lazy<AppProtectionRepository> appProtectionRepository) {
    instance.appProtectionRepository = appProtectionRepository;
  }

  public static void injectDeviceInfoProvider(AnalyticsControllerImpl instance,
      Lazy<DeviceInfoProvider> deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectDeviceHelper2(AnalyticsControllerImpl instance,
      Lazy<DeviceHelper2> deviceHelper2) {
    instance.deviceHelper2 = deviceHelper2;
  }

  public static void injectNotificationHelper(AnalyticsControllerImpl instance,
      Lazy<NotificationHelper> notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectFeatureFlagUsecase(AnalyticsControllerImpl instance,
      Lazy<FeatureFlagUsecase> featureFlagUsecase) {
    instance.featureFlagUsecase = featureFlagUsecase;
  }

  public static void injectGoogleServicesManager(AnalyticsControllerImpl instance,
      Lazy<GoogleServicesManager> googleServicesManager) {
    // This is the last field set. Adding a dependency means a new provider field, a new
    // constructor and create parameter, a line in injectMembers and a static method like this one.
    instance.googleServicesManager = googleServicesManager;
  }
}
