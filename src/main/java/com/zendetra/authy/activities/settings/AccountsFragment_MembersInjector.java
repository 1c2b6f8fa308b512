/*
 * Fills the dependency fields of an AccountsFragment from eleven Dagger providers. The providers
 * are handed in once, through the constructor or the static create method, and kept for the life
 * of the injector. Each injectMembers call then pulls one value from every provider and writes it
 * straight into the matching fragment field through a static per-field helper. Those helpers can
 * also be called on their own, so a component can set a single field without building this object.
 * No state beyond the provider references is held here.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsFragment_MembersInjector implements MembersInjector<AccountsFragment> {
  /**
   * Each provider field is final and set only in the constructor. get() is never called until
   * injectMembers runs, so building the injector creates none of the dependencies.
   */
  private final Provider<Bus> busProvider;

  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<SyncPasswordStorage> syncPasswordStorageProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  /**
   * Arguments are positional, and each has a distinct type. A mismatched order therefore fails to
   * compile rather than wiring the wrong dependency into a field.
   */
  public AccountsFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.busProvider = busProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.syncPasswordStorageProvider = syncPasswordStorageProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  /**
   * Only forwards its arguments, in the same order, to the constructor. Callers get back the
   * MembersInjector interface rather than this concrete class.
   */
  public static MembersInjector<AccountsFragment> create(
      Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new AccountsFragment_MembersInjector(busProvider, timeStampStorageProvider, backupManagerCoordinatorProvider, syncPasswordStorageProvider, otBridgeProvider, analyticsControllerProvider, intentHelperProvider, configLoaderProvider, backupKeyEnrollmentProvider, analyticsInfoStorageProvider, featureFlagUsecaseProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so injecting a second fragment asks the
   * providers again instead of reusing the first fragment's values. Whether that yields a shared
   * or a new object is up to each provider. Fields are written in declaration order, one provider
   * at a time. If a provider throws, the fields after it stay unset on this instance.
   */
  @Override
  public void injectMembers(AccountsFragment instance) {
    injectBus(instance, busProvider.get());
    injectTimeStampStorage(instance, timeStampStorageProvider.get());
    injectBackupManagerCoordinator(instance, backupManagerCoordinatorProvider.get());
    injectSyncPasswordStorage(instance, syncPasswordStorageProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
    injectAnalyticsInfoStorage(instance, analyticsInfoStorageProvider.get());
    injectFeatureFlagUsecase(instance, featureFlagUsecaseProvider.get());
  }

  /**
   * Assigns the field directly, so AccountsFragment.bus must be visible from this package, that
   * is, not private. The annotation names the exact field this helper writes.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.bus")
  public static void injectBus(AccountsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * The parameter type is PasswordTimestampProvider while the field is named timeStampStorage. The
   * helper stores whatever object it is given, null included.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.timeStampStorage")
  public static void injectTimeStampStorage(AccountsFragment instance,
      PasswordTimestampProvider timeStampStorage) {
    instance.timeStampStorage = timeStampStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.backupManagerCoordinator")
  public static void injectBackupManagerCoordinator(AccountsFragment instance,
      BackupManagerCoordinator backupManagerCoordinator) {
    instance.backupManagerCoordinator = backupManagerCoordinator;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.syncPasswordStorage")
  public static void injectSyncPasswordStorage(AccountsFragment instance,
      SyncPasswordStorage syncPasswordStorage) {
    instance.syncPasswordStorage = syncPasswordStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.otBridge")
  public static void injectOtBridge(AccountsFragment instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.analyticsController")
  public static void injectAnalyticsController(AccountsFragment instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.intentHelper")
  public static void injectIntentHelper(AccountsFragment instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.configLoader")
  public static void injectConfigLoader(AccountsFragment instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.backupKeyEnrollment")
  public static void injectBackupKeyEnrollment(AccountsFragment instance,
      BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.analyticsInfoStorage")
  public static void injectAnalyticsInfoStorage(AccountsFragment instance,
      AnalyticsInfoStorage analyticsInfoStorage) {
    instance.analyticsInfoStorage = analyticsInfoStorage;
  }

  /**
   * Last of the eleven helpers. A new injected fragment field needs all of the following: a
   * matching provider field, a constructor and create parameter, a line in injectMembers, and a
   * helper like this one.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.AccountsFragment.featureFlagUsecase")
  public static void injectFeatureFlagUsecase(AccountsFragment instance,
      FeatureFlagUsecase featureFlagUsecase) {
    instance.featureFlagUsecase = featureFlagUsecase;
  }
}
