/*
 * Fills the injectable fields of an already constructed DefaultEventContextProvider with Lazy
 * handles to fourteen dependencies, covering app protection, device, notification, feature flag,
 * user, backup, token storage and account API objects. Providers come in through create or the
 * constructor and are held unchanged. injectMembers then wraps each provider with DoubleCheck.lazy
 * and passes it to a static inject method that assigns one field. Every field gets a Lazy rather
 * than a value, so no dependency is built during injection. Each is fetched on its first get() and
 * reused after that.
 */
package com.zendetra.authy.models.analytics;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.GoogleServicesManager;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, and all fourteen provider types are distinct, so passing
 * two of them in the wrong order fails to compile rather than silently crossing fields.
 */
public final class DefaultEventContextProvider_MembersInjector implements MembersInjector<DefaultEventContextProvider> {
  private final Provider<AppProtectionRepository> appProtectionRepositoryProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<DeviceHelper2> deviceHelper2Provider;

  private final Provider<GoogleServicesManager> googleServicesManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  /**
   * This is a Provider of UserIdProvider, not a provider of user ids itself. It feeds the
   * userIdProvider field.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<DevicesCollection> devicesCollectionProvider;

  /**
   * It is named after the storageCoordinator field it feeds, but it supplies a
   * TokensCollectionAdapter.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  /**
   * It supplies an AccountApi, which ends up in the field called usersApi.
   */
  private final Provider<AccountApi> usersApiProvider;

  private final Provider<MasterApp> masterAppProvider;

  private final Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider;

  /**
   * The constructor only stores the providers and calls none of them, so creating the injector
   * builds none of the dependencies.
   */
  public DefaultEventContextProvider_MembersInjector(
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<DeviceHelper2> deviceHelper2Provider,
      Provider<GoogleServicesManager> googleServicesManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<UserInfoStorage> userInfoStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<MasterApp> masterAppProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    this.appProtectionRepositoryProvider = appProtectionRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.deviceHelper2Provider = deviceHelper2Provider;
    this.googleServicesManagerProvider = googleServicesManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.userIdProvider = userIdProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.devicesCollectionProvider = devicesCollectionProvider;
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.usersApiProvider = usersApiProvider;
    this.masterAppProvider = masterAppProvider;
    this.securePreferencesAvailabilityProvider = securePreferencesAvailabilityProvider;
  }

  /**
   * This is the static entry point used in place of the constructor. It returns the injector typed
   * as MembersInjector and keeps no cache of its own, so each call gives a new injector over the
   * same providers.
   */
  public static MembersInjector<DefaultEventContextProvider> create(
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<DeviceHelper2> deviceHelper2Provider,
      Provider<GoogleServicesManager> googleServicesManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<UserInfoStorage> userInfoStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<MasterApp> masterAppProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    return new DefaultEventContextProvider_MembersInjector(appProtectionRepositoryProvider, deviceInfoProvider, deviceHelper2Provider, googleServicesManagerProvider, notificationHelperProvider, featureFlagUsecaseProvider, userIdProvider, backupManagerCoordinatorProvider, devicesCollectionProvider, storageCoordinatorProvider, userInfoStorageProvider, usersApiProvider, masterAppProvider, securePreferencesAvailabilityProvider);
  }

  /**
   * The fields are assigned in a fixed order, but each step only stores a Lazy and calls no get(),
   * so the order does not change when any dependency is built. Calling this twice on one instance
   * replaces every field with new Lazy wrappers and drops whatever the earlier wrappers had
   * cached.
   */
  @Override
  public void injectMembers(DefaultEventContextProvider instance) {
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once, on its first get(),
    // and returns that same object on later calls. Its locking ensures that concurrent first calls
    // still end up with a single object.
    injectAppProtectionRepository(instance, DoubleCheck.lazy(appProtectionRepositoryProvider));
    injectDeviceInfoProvider(instance, DoubleCheck.lazy(deviceInfoProvider));
    injectDeviceHelper2(instance, DoubleCheck.lazy(deviceHelper2Provider));
    injectGoogleServicesManager(instance, DoubleCheck.lazy(googleServicesManagerProvider));
    injectNotificationHelper(instance, DoubleCheck.lazy(notificationHelperProvider));
    injectFeatureFlagUsecase(instance, DoubleCheck.lazy(featureFlagUsecaseProvider));
    injectUserIdProvider(instance, DoubleCheck.lazy(userIdProvider));
    injectBackupManagerCoordinator(instance, DoubleCheck.lazy(backupManagerCoordinatorProvider));
    injectDevicesCollection(instance, DoubleCheck.lazy(devicesCollectionProvider));
    injectStorageCoordinator(instance, DoubleCheck.lazy(storageCoordinatorProvider));
    injectUserInfoStorage(instance, DoubleCheck.lazy(userInfoStorageProvider));
    injectUsersApi(instance, DoubleCheck.lazy(usersApiProvider));
    injectMasterApp(instance, DoubleCheck.lazy(masterAppProvider));
    injectSecurePreferencesAvailability(instance, DoubleCheck.lazy(securePreferencesAvailabilityProvider));
  }

  /**
   * Each static inject method writes one field directly, so the target field on
   * DefaultEventContextProvider must not be private and must be reachable from this package. The
   * annotation records the full name of the field the method sets.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.appProtectionRepository")
  public static void injectAppProtectionRepository(DefaultEventContextProvider instance,
      Lazy<AppProtectionRepository> appProtectionRepository) {
    instance.appProtectionRepository = appProtectionRepository;
  }

  /**
   * Same pattern as the other inject methods. The Lazy passed in is stored as is, so a caller can
   * hand in any Lazy, for example one that is already resolved.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.deviceInfoProvider")
  public static void injectDeviceInfoProvider(DefaultEventContextProvider instance,
      Lazy<DeviceInfoProvider> deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.deviceHelper2")
  public static void injectDeviceHelper2(DefaultEventContextProvider instance,
      Lazy<DeviceHelper2> deviceHelper2) {
    instance.deviceHelper2 = deviceHelper2;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.googleServicesManager")
  public static void injectGoogleServicesManager(DefaultEventContextProvider instance,
      Lazy<GoogleServicesManager> googleServicesManager) {
    instance.googleServicesManager = googleServicesManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.notificationHelper")
  public static void injectNotificationHelper(DefaultEventContextProvider instance,
      Lazy<NotificationHelper> notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.featureFlagUsecase")
  public static void injectFeatureFlagUsecase(DefaultEventContextProvider instance,
      Lazy<FeatureFlagUsecase> featureFlagUsecase) {
    instance.featureFlagUsecase = featureFlagUsecase;
  }

  /**
   * The field receives a Lazy of the UserIdProvider object, so the consumer needs two steps to
   * reach a user id: get() on the Lazy, then a call on the UserIdProvider.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.userIdProvider")
  public static void injectUserIdProvider(DefaultEventContextProvider instance,
      Lazy<UserIdProvider> userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.backupManagerCoordinator")
  public static void injectBackupManagerCoordinator(DefaultEventContextProvider instance,
      Lazy<BackupManagerCoordinator> backupManagerCoordinator) {
    instance.backupManagerCoordinator = backupManagerCoordinator;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.devicesCollection")
  public static void injectDevicesCollection(DefaultEventContextProvider instance,
      Lazy<DevicesCollection> devicesCollection) {
    instance.devicesCollection = devicesCollection;
  }

  /**
   * The qualifier annotation here marks which TokensCollectionAdapter binding this field takes.
   * Removing it would make the field ask for the unqualified TokensCollectionAdapter binding.
   */
  @StorageCoordinatorQualifier
  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.storageCoordinator")
  public static void injectStorageCoordinator(DefaultEventContextProvider instance,
      Lazy<TokensCollectionAdapter> storageCoordinator) {
    instance.storageCoordinator = storageCoordinator;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.userInfoStorage")
  public static void injectUserInfoStorage(DefaultEventContextProvider instance,
      Lazy<UserInfoStorage> userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  /**
   * The field name says users while the type is AccountApi, so search by type when tracing where
   * this dependency is used.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.usersApi")
  public static void injectUsersApi(DefaultEventContextProvider instance,
      Lazy<AccountApi> usersApi) {
    instance.usersApi = usersApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.masterApp")
  public static void injectMasterApp(DefaultEventContextProvider instance,
      Lazy<MasterApp> masterApp) {
    instance.masterApp = masterApp;
  }

  /**
   * Because this and the other inject methods are public and static, a caller can set a single
   * field, for example in a test, without running injectMembers for the rest.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.analytics.DefaultEventContextProvider.securePreferencesAvailability")
  public static void injectSecurePreferencesAvailability(DefaultEventContextProvider instance,
      Lazy<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailability) {
    instance.securePreferencesAvailability = securePreferencesAvailability;
  }
}
