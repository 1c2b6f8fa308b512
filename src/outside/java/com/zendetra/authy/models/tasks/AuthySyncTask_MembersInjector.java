/*
 * Fills the @Inject fields of an AuthySyncTask, taking each value from its own javax.inject
 * Provider. The three Lazy fields receive DoubleCheck.lazy wrappers, so their providers are not
 * called until the task first calls get(), and that first value is then cached. The other nine
 * providers are called at injection time. Each injectMembers call builds new wrappers, so cached
 * values belong to one task instance. The static inject methods write the package-visible fields
 * directly and can also be called on their own.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationErrorParser;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.storage.DeletionDetailsStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthySyncTask_MembersInjector implements MembersInjector<AuthySyncTask> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks them again. Whether
   * that yields a new or a shared object depends on each provider's own scoping.
   */
  private final Provider<SyncApi> syncApiProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PasswordTimestampProvider> passwordTimeStampProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<DeletionDetailsStorage> deletionDetailsStorageProvider;

  private final Provider<Bus> busProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<DeviceInvalidationErrorParser> deviceInvalidationErrorParserProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  /**
   * The constructor only stores each argument; nothing is resolved until injectMembers runs.
   */
  public AuthySyncTask_MembersInjector(
      Provider<SyncApi> syncApiProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimeStampProvider,
      Provider<TokensConfig> tokensConfigProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<DeletionDetailsStorage> deletionDetailsStorageProvider,
      Provider<Bus> busProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<DeviceInvalidationErrorParser> deviceInvalidationErrorParserProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.syncApiProvider = syncApiProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.userIdProvider = userIdProvider;
    this.passwordTimeStampProvider = passwordTimeStampProvider;
    this.tokensConfigProvider = tokensConfigProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.deletionDetailsStorageProvider = deletionDetailsStorageProvider;
    this.busProvider = busProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.deviceInvalidationErrorParserProvider = deviceInvalidationErrorParserProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  /**
   * This static factory takes the same twelve providers in the same order as the constructor and
   * passes them straight through.
   */
  public static MembersInjector<AuthySyncTask> create(
      Provider<SyncApi> syncApiProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimeStampProvider,
      Provider<TokensConfig> tokensConfigProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<DeletionDetailsStorage> deletionDetailsStorageProvider,
      Provider<Bus> busProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<DeviceInvalidationErrorParser> deviceInvalidationErrorParserProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new AuthySyncTask_MembersInjector(syncApiProvider, devicesApiProvider, deviceIdProvider, userIdProvider, passwordTimeStampProvider, tokensConfigProvider, backupManagerProvider, deletionDetailsStorageProvider, busProvider, backupKeyEnrollmentProvider, deviceInvalidationErrorParserProvider, featureFlagUsecaseProvider);
  }

  @Override
  public void injectMembers(AuthySyncTask instance) {
    // The provider is wrapped here instead of having get() called on it. As a result, building an
    // AuthySyncTask does not create the SyncApi; it is created on the first get() inside run.
    injectSyncApi(instance, DoubleCheck.lazy(syncApiProvider));
    injectDevicesApi(instance, DoubleCheck.lazy(devicesApiProvider));
    // The device id provider is wrapped the same way, so it is created on first use in run rather
    // than during the task's constructor.
    injectDeviceId(instance, DoubleCheck.lazy(deviceIdProvider));
    // From here on each provider is called immediately, in listing order. A provider that throws
    // stops injection and leaves the later fields null, and the exception propagates out of the
    // AuthySyncTask constructor.
    injectUserIdProvider(instance, userIdProvider.get());
    injectPasswordTimeStampProvider(instance, passwordTimeStampProvider.get());
    injectTokensConfig(instance, tokensConfigProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectDeletionDetailsStorage(instance, deletionDetailsStorageProvider.get());
    injectBus(instance, busProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
    injectDeviceInvalidationErrorParser(instance, deviceInvalidationErrorParserProvider.get());
    injectFeatureFlagUsecase(instance, featureFlagUsecaseProvider.get());
  }

  /**
   * This assigns directly to a field of AuthySyncTask, so that field must not be private and this
   * class must stay in the same package.
   */
  public static void injectSyncApi(AuthySyncTask instance, Lazy<SyncApi> syncApi) {
    instance.syncApi = syncApi;
  }

  public static void injectDevicesApi(AuthySyncTask instance, Lazy<DevicesApi> devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectDeviceId(AuthySyncTask instance,
      Lazy<DeviceIdProvider> deviceId) {
    instance.deviceId = deviceId;
  }

  public static void injectUserIdProvider(AuthySyncTask instance,
      UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectPasswordTimeStampProvider(AuthySyncTask instance,
      PasswordTimestampProvider passwordTimeStampProvider) {
    instance.passwordTimeStampProvider = passwordTimeStampProvider;
  }

  public static void injectTokensConfig(AuthySyncTask instance, TokensConfig tokensConfig) {
    instance.tokensConfig = tokensConfig;
  }

  public static void injectBackupManager(AuthySyncTask instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectDeletionDetailsStorage(AuthySyncTask instance,
      DeletionDetailsStorage deletionDetailsStorage) {
    instance.deletionDetailsStorage = deletionDetailsStorage;
  }

  /**
   * The Bus set here is the one AuthySyncTask posts all of its events to.
   */
  public static void injectBus(AuthySyncTask instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectBackupKeyEnrollment(AuthySyncTask instance,
      BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }

  public static void injectDeviceInvalidationErrorParser(AuthySyncTask instance,
      DeviceInvalidationErrorParser deviceInvalidationErrorParser) {
    instance.deviceInvalidationErrorParser = deviceInvalidationErrorParser;
  }

  public static void injectFeatureFlagUsecase(AuthySyncTask instance,
      FeatureFlagUsecase featureFlagUsecase) {
    // This is the last field set by injectMembers, so it is null if any earlier provider threw.
    instance.featureFlagUsecase = featureFlagUsecase;
  }
}
