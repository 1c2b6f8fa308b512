/*
 * Supplies BackupKeyMigrationHandler to the dependency graph by forwarding six dependencies to
 * SecureStorageMigrationModule.provideBackupKeyMigrationHandler. Unlike the
 * PushAuthenticationModule factories, this one stores no module instance. The module method is
 * reached through the static SecureStorageMigrationModule.INSTANCE, so only the six providers are
 * kept. get resolves them in declaration order and passes them to the static method, which calls
 * the module and applies Dagger's not-null check. Nothing is cached, so each get call asks the
 * module for a handler again.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.storage.migrations.BackupKeyMigrationHandler;
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureStorageMigrationModule_ProvideBackupKeyMigrationHandlerFactory
    implements Factory<BackupKeyMigrationHandler> {
  /**
   * Fields follow the parameter order of the module method. Since all six types differ, a
   * misordered argument fails to compile rather than passing the wrong dependency.
   */
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  /**
   * The field name is shorter than its type. The static method receives the resolved value as
   * securePreferencesAvailability.
   */
  private final Provider<SecurePreferencesAvailabilityLocalDataSource>
      securePreferencesAvailabilityProvider;

  /**
   * The constructor only stores providers. None is resolved until get, so building the factory
   * creates no dependency.
   */
  public SecureStorageMigrationModule_ProvideBackupKeyMigrationHandlerFactory(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource>
          securePreferencesAvailabilityProvider) {
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.encryptedPreferencesAdapterProvider = encryptedPreferencesAdapterProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.securePreferencesAvailabilityProvider = securePreferencesAvailabilityProvider;
  }

  /**
   * Each call resolves all six providers before the handler is requested, so any provider that
   * builds its value on demand runs here, in field order.
   */
  @Override
  public BackupKeyMigrationHandler get() {
    return provideBackupKeyMigrationHandler(
        featureFlagUsecaseProvider.get(),
        analyticsControllerProvider.get(),
        backupManagerProvider.get(),
        encryptedPreferencesAdapterProvider.get(),
        backupManagerCoordinatorProvider.get(),
        securePreferencesAvailabilityProvider.get());
  }

  /**
   * Static shortcut for the constructor with the same six providers in the same order.
   */
  public static SecureStorageMigrationModule_ProvideBackupKeyMigrationHandlerFactory create(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource>
          securePreferencesAvailabilityProvider) {
    return new SecureStorageMigrationModule_ProvideBackupKeyMigrationHandlerFactory(
        featureFlagUsecaseProvider,
        analyticsControllerProvider,
        backupManagerProvider,
        encryptedPreferencesAdapterProvider,
        backupManagerCoordinatorProvider,
        securePreferencesAvailabilityProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can obtain a handler without a
   * factory or providers.
   */
  public static BackupKeyMigrationHandler provideBackupKeyMigrationHandler(
      FeatureFlagUsecase featureFlagUsecase,
      AnalyticsController analyticsController,
      BackupManager backupManager,
      EncryptedPreferencesAdapter encryptedPreferencesAdapter,
      BackupManagerCoordinator backupManagerCoordinator,
      SecurePreferencesAvailabilityLocalDataSource securePreferencesAvailability) {
    // Because the module is reached through its shared INSTANCE object, neither this method nor
    // the constructor needs a module argument.
    return Preconditions.checkNotNullFromProvides(
        SecureStorageMigrationModule.INSTANCE.provideBackupKeyMigrationHandler(
            featureFlagUsecase,
            analyticsController,
            backupManager,
            encryptedPreferencesAdapter,
            backupManagerCoordinator,
            securePreferencesAvailability));
  }
}
