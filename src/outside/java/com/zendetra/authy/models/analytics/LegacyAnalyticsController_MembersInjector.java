/*
 * Fills the dependency fields of a LegacyAnalyticsController that has already been constructed. It
 * holds fifteen providers. injectMembers wraps each one in a DoubleCheck lazy and assigns it
 * through a static setter, so the controller receives Lazy handles rather than built objects, and
 * nothing is created until the controller calls get() on a handle. The setters write straight to
 * the controller's fields, so those fields must be visible from this package. A second
 * injectMembers call on the same controller replaces every field with new Lazy wrappers, and any
 * value the old wrappers had cached is no longer reachable through the fields.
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

public final class LegacyAnalyticsController_MembersInjector implements MembersInjector<LegacyAnalyticsController> {
  /**
   * Source of the TokensCollectionAdapter chosen by the qualifier on injectStorageCoordinator; it
   * fills the controller's storageCoordinator field.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  /**
   * This field is itself a Provider of UserIdProvider, so its get() yields the UserIdProvider
   * object, not a user id.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<DevicesCollection> devicesCollectionProvider;

  private final Provider<MasterApp> masterAppProvider;

  /**
   * Fills the controller's usersApi field even though its type is AccountApi, so trace this
   * binding by type, not by name.
   */
  private final Provider<AccountApi> usersApiProvider;

  /**
   * AnalyticsManager is an interface, so the implementation that arrives depends on the binding
   * the component supplies.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  /**
   * Typed as AuthenticationLogTokenManager but stored in the controller's analyticsTokenManager
   * field.
   */
  private final Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider;

  private final Provider<AppProtectionRepository> appProtectionRepositoryProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<DeviceHelper2> deviceHelper2Provider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<GoogleServicesManager> googleServicesManagerProvider;

  /**
   * Only stores the providers and never calls them, so creating the injector does not construct
   * any dependency.
   */
  public LegacyAnalyticsController_MembersInjector(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<MasterApp> masterAppProvider,
      Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<DeviceHelper2> deviceHelper2Provider,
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

  /**
   * Forwards to the constructor in the same order. Each parameter has a different Provider type,
   * so passing them in the wrong order fails to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<LegacyAnalyticsController> create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<MasterApp> masterAppProvider,
      Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<DeviceHelper2> deviceHelper2Provider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<GoogleServicesManager> googleServicesManagerProvider) {
    return new LegacyAnalyticsController_MembersInjector(storageCoordinatorProvider, userIdProvider, userInfoStorageProvider, devicesCollectionProvider, masterAppProvider, usersApiProvider, analyticsManagerProvider, backupManagerCoordinatorProvider, analyticsTokenManagerProvider, appProtectionRepositoryProvider, deviceInfoProvider, deviceHelper2Provider, notificationHelperProvider, featureFlagUsecaseProvider, googleServicesManagerProvider);
  }

  /**
   * Each DoubleCheck.lazy call returns a Lazy that calls its provider at most once, on the first
   * get(), with thread-safe initialization, and returns that same object on later calls. No handle
   * is resolved during injection, so the order of these assignments has no effect on the result.
   */
  @Override
  public void injectMembers(LegacyAnalyticsController instance) {
    // If the provider is already a Lazy, DoubleCheck.lazy returns it as is rather than wrapping it
    // a second time.
    injectStorageCoordinator(instance, DoubleCheck.lazy(storageCoordinatorProvider));
    injectUserIdProvider(instance, DoubleCheck.lazy(userIdProvider));
    injectUserInfoStorage(instance, DoubleCheck.lazy(userInfoStorageProvider));
    injectDevicesCollection(instance, DoubleCheck.lazy(devicesCollectionProvider));
    injectMasterApp(instance, DoubleCheck.lazy(masterAppProvider));
    injectUsersApi(instance, DoubleCheck.lazy(usersApiProvider));
    // The controller reaches its AnalyticsManager only through this handle, so the manager is not
    // built until the first get() on it.
    injectAnalyticsManager(instance, DoubleCheck.lazy(analyticsManagerProvider));
    injectBackupManagerCoordinator(instance, DoubleCheck.lazy(backupManagerCoordinatorProvider));
    injectAnalyticsTokenManager(instance, DoubleCheck.lazy(analyticsTokenManagerProvider));
    injectAppProtectionRepository(instance, DoubleCheck.lazy(appProtectionRepositoryProvider));
    injectDeviceInfoProvider(instance, DoubleCheck.lazy(deviceInfoProvider));
    injectDeviceHelper2(instance, DoubleCheck.lazy(deviceHelper2Provider));
    injectNotificationHelper(instance, DoubleCheck.lazy(notificationHelperProvider));
    injectFeatureFlagUsecase(instance, DoubleCheck.lazy(featureFlagUsecaseProvider));
    injectGoogleServicesManager(instance, DoubleCheck.lazy(googleServicesManagerProvider));
  }

  /**
   * The qualifier on this setter tells Dagger which TokensCollectionAdapter binding to use;
   * without it the field would be matched to an unqualified binding of that type, if one exists.
   */
  @StorageCoordinatorQualifier
  public static void injectStorageCoordinator(LegacyAnalyticsController instance,
      Lazy<TokensCollectionAdapter> storageCoordinator) {
    // The value is assigned directly with no null check, so a null Lazy passed here is stored as
    // is.
    instance.storageCoordinator = storageCoordinator;
  }

  public static void injectUserIdProvider(LegacyAnalyticsController instance,
      Lazy<UserIdProvider> userIdProvider) {
    // The setters are public and static, so a caller can fill a single field without building the
    // whole injector; the other fields keep their current values.
    instance.userIdProvider = userIdProvider;
  }

  public static void injectUserInfoStorage(LegacyAnalyticsController instance,
      Lazy<UserInfoStorage> userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectDevicesCollection(LegacyAnalyticsController instance,
      Lazy<DevicesCollection> devicesCollection) {
    instance.devicesCollection = devicesCollection;
  }

  public static void injectMasterApp(LegacyAnalyticsController instance,
      Lazy<MasterApp> masterApp) {
    instance.masterApp = masterApp;
  }

  public static void injectUsersApi(LegacyAnalyticsController instance,
      Lazy<AccountApi> usersApi) {
    // The parameter name matches the field, while the type is AccountApi.
    instance.usersApi = usersApi;
  }

  public static void injectAnalyticsManager(LegacyAnalyticsController instance,
      Lazy<AnalyticsManager> analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectBackupManagerCoordinator(LegacyAnalyticsController instance,
      Lazy<BackupManagerCoordinator> backupManagerCoordinator) {
    // The coordinator is assigned as a handle, so it is not built when the controller is injected.
    instance.backupManagerCoordinator = backupManagerCoordinator;
  }

  public static void injectAnalyticsTokenManager(LegacyAnalyticsController instance,
      Lazy<AuthenticationLogTokenManager> analyticsTokenManager) {
    // Stores the AuthenticationLogTokenManager handle under the field name analyticsTokenManager.
    instance.analyticsTokenManager = analyticsTokenManager;
  }

  public static void injectAppProtectionRepository(LegacyAnalyticsController instance,
      Lazy<AppProtectionRepository> appProtectionRepository) {
    instance.appProtectionRepository = appProtectionRepository;
  }

  public static void injectDeviceInfoProvider(LegacyAnalyticsController instance,
      Lazy<DeviceInfoProvider> deviceInfoProvider) {
    // The field and the Lazy share the name deviceInfoProvider, but the handle yields a
    // DeviceInfoProvider object.
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectDeviceHelper2(LegacyAnalyticsController instance,
      Lazy<DeviceHelper2> deviceHelper2) {
    instance.deviceHelper2 = deviceHelper2;
  }

  public static void injectNotificationHelper(LegacyAnalyticsController instance,
      Lazy<NotificationHelper> notificationHelper) {
    // The NotificationHelper handle is held unresolved until the controller first calls get() on
    // it.
    instance.notificationHelper = notificationHelper;
  }

  public static void injectFeatureFlagUsecase(LegacyAnalyticsController instance,
      Lazy<FeatureFlagUsecase> featureFlagUsecase) {
    // The use case behind this handle is built on first use and then reused for the life of this
    // Lazy.
    instance.featureFlagUsecase = featureFlagUsecase;
  }

  public static void injectGoogleServicesManager(LegacyAnalyticsController instance,
      Lazy<GoogleServicesManager> googleServicesManager) {
    // This is the last assignment in injectMembers; once it runs, every one of the fifteen fields
    // holds a fresh, unresolved handle.
    instance.googleServicesManager = googleServicesManager;
  }
}
