/*
 * Builds a MasterTokenMigrationHandler for dependency injection by taking one value from each of
 * six providers and passing them to SecureStorageMigrationModule.INSTANCE. The constructor and
 * create only store the providers, and nothing is resolved until get() runs. get() resolves the
 * providers in argument order and hands the values to the static provide method. Callers that
 * already hold the six dependencies can call that method directly. Either path checks the module's
 * result for null before returning it.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.MasterTokenAdapter;
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter;
import com.zendetra.authy.storage.migrations.MasterTokenMigrationHandler;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Because it is a Factory, it is also a javax.inject.Provider, so it can be passed anywhere a
 * Provider<MasterTokenMigrationHandler> is expected.
 */
public final class SecureStorageMigrationModule_ProvideMasterTokenMigrationHandlerFactory implements Factory<MasterTokenMigrationHandler> {
  /**
   * Each provider field is final and set once in the constructor. None is null-checked here, so a
   * null provider shows up only as a NullPointerException when get() dereferences it.
   */
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<MasterTokenAdapter> masterTokenAdapterProvider;

  private final Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider;

  private final Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider;

  private final Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider;

  public SecureStorageMigrationModule_ProvideMasterTokenMigrationHandlerFactory(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<MasterTokenAdapter> masterTokenAdapterProvider,
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.masterTokenAdapterProvider = masterTokenAdapterProvider;
    this.encryptedPreferencesAdapterProvider = encryptedPreferencesAdapterProvider;
    this.masterTokenStorageCoordinatorProvider = masterTokenStorageCoordinatorProvider;
    this.securePreferencesAvailabilityProvider = securePreferencesAvailabilityProvider;
  }

  @Override
  public MasterTokenMigrationHandler get() {
    // All six providers are asked again on every call, with no caching here, so whether handlers
    // or dependencies are shared depends on the providers and on the module method. Java evaluates
    // arguments left to right, so if one provider throws, the later ones are never asked and the
    // module is not invoked.
    return provideMasterTokenMigrationHandler(featureFlagUsecaseProvider.get(), analyticsControllerProvider.get(), masterTokenAdapterProvider.get(), encryptedPreferencesAdapterProvider.get(), masterTokenStorageCoordinatorProvider.get(), securePreferencesAvailabilityProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order, and it adds no checks of
   * its own.
   */
  public static SecureStorageMigrationModule_ProvideMasterTokenMigrationHandlerFactory create(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<MasterTokenAdapter> masterTokenAdapterProvider,
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    return new SecureStorageMigrationModule_ProvideMasterTokenMigrationHandlerFactory(featureFlagUsecaseProvider, analyticsControllerProvider, masterTokenAdapterProvider, encryptedPreferencesAdapterProvider, masterTokenStorageCoordinatorProvider, securePreferencesAvailabilityProvider);
  }

  public static MasterTokenMigrationHandler provideMasterTokenMigrationHandler(
      FeatureFlagUsecase featureFlagUsecase, AnalyticsController analyticsController,
      MasterTokenAdapter masterTokenAdapter, EncryptedPreferencesAdapter encryptedPreferencesAdapter,
      MasterTokenStorageCoordinator masterTokenStorageCoordinator,
      SecurePreferencesAvailabilityLocalDataSource securePreferencesAvailability) {
    // checkNotNullFromProvides returns a non-null module result unchanged and throws a
    // NullPointerException for null, so this method never returns null.
    return Preconditions.checkNotNullFromProvides(SecureStorageMigrationModule.INSTANCE.provideMasterTokenMigrationHandler(featureFlagUsecase, analyticsController, masterTokenAdapter, encryptedPreferencesAdapter, masterTokenStorageCoordinator, securePreferencesAvailability));
  }
}
