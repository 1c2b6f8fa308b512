/*
 * Assembles a BackupManagerCoordinator from a feature flag use case, a legacy and a secure
 * BackupManager, an analytics controller and a secure-preferences availability source. get
 * resolves the five providers left to right and passes the objects to the static
 * providesBackupManagerStorageCoordinator. That method delegates to
 * StorageCoordinatorModule.INSTANCE and turns a null result into a NullPointerException.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageCoordinatorModule_ProvidesBackupManagerStorageCoordinatorFactory implements Factory<BackupManagerCoordinator> {
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  /**
   * Both BackupManager providers have the same type, so only their position separates legacy from
   * secure; swapping the second and third constructor arguments still compiles and gives the
   * secure manager to the module's legacy parameter.
   */
  private final Provider<BackupManager> legacyBackupManagerProvider;

  private final Provider<BackupManager> secureBackupManagerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Named securePreferencesAvailability here but of the same type as availabilityLocalDataSource
   * in the token coordinator factory; it is passed last in every call.
   */
  private final Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider;

  public StorageCoordinatorModule_ProvidesBackupManagerStorageCoordinatorFactory(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<BackupManager> legacyBackupManagerProvider,
      Provider<BackupManager> secureBackupManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.legacyBackupManagerProvider = legacyBackupManagerProvider;
    this.secureBackupManagerProvider = secureBackupManagerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.securePreferencesAvailabilityProvider = securePreferencesAvailabilityProvider;
  }

  @Override
  public BackupManagerCoordinator get() {
    // Both backup managers are built before the module is called, whatever it does with them; an
    // exception from either provider stops construction before the module runs.
    return providesBackupManagerStorageCoordinator(featureFlagUsecaseProvider.get(), legacyBackupManagerProvider.get(), secureBackupManagerProvider.get(), analyticsControllerProvider.get(), securePreferencesAvailabilityProvider.get());
  }

  public static StorageCoordinatorModule_ProvidesBackupManagerStorageCoordinatorFactory create(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<BackupManager> legacyBackupManagerProvider,
      Provider<BackupManager> secureBackupManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    return new StorageCoordinatorModule_ProvidesBackupManagerStorageCoordinatorFactory(featureFlagUsecaseProvider, legacyBackupManagerProvider, secureBackupManagerProvider, analyticsControllerProvider, securePreferencesAvailabilityProvider);
  }

  /**
   * Static form for callers that already hold the objects; the arguments reach the module
   * unchanged and in the same order.
   */
  public static BackupManagerCoordinator providesBackupManagerStorageCoordinator(
      FeatureFlagUsecase featureFlagUsecase, BackupManager legacyBackupManager,
      BackupManager secureBackupManager, AnalyticsController analyticsController,
      SecurePreferencesAvailabilityLocalDataSource securePreferencesAvailability) {
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.providesBackupManagerStorageCoordinator(featureFlagUsecase, legacyBackupManager, secureBackupManager, analyticsController, securePreferencesAvailability));
  }
}
