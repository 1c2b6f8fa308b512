/*
 * Produces a MasterTokenStorageCoordinator from a SecureMasterTokenAdapterImpl, a legacy
 * MasterTokenAdapter, an analytics controller, a feature flag use case and a secure-preferences
 * availability source. get resolves four of the providers at once but wraps the analytics provider
 * with DoubleCheck.lazy. It then hands all five to the static
 * providesMasterTokenStorageCoordinator, which delegates to StorageCoordinatorModule.INSTANCE and
 * rejects a null result with NullPointerException.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.MasterTokenAdapter;
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.authy.data.device.repository.SecureMasterTokenAdapterImpl;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageCoordinatorModule_ProvidesMasterTokenStorageCoordinatorFactory implements Factory<MasterTokenStorageCoordinator> {
  /**
   * Typed as the concrete SecureMasterTokenAdapterImpl, the type that
   * ProvidesSecureMasterTokenAdapterFactory returns, while the legacy input uses the
   * MasterTokenAdapter type; the order here puts the secure adapter first and the feature flag
   * fourth, unlike the other coordinator factories.
   */
  private final Provider<SecureMasterTokenAdapterImpl> secureStorageAdapterProvider;

  private final Provider<MasterTokenAdapter> legacyStorageAdapterProvider;

  /**
   * get never calls this Provider directly; it reaches the module only wrapped in a Lazy.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider;

  public StorageCoordinatorModule_ProvidesMasterTokenStorageCoordinatorFactory(
      Provider<SecureMasterTokenAdapterImpl> secureStorageAdapterProvider,
      Provider<MasterTokenAdapter> legacyStorageAdapterProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    this.secureStorageAdapterProvider = secureStorageAdapterProvider;
    this.legacyStorageAdapterProvider = legacyStorageAdapterProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.securePreferencesAvailabilityProvider = securePreferencesAvailabilityProvider;
  }

  @Override
  public MasterTokenStorageCoordinator get() {
    // DoubleCheck.lazy delays the analytics Provider until the coordinator first calls Lazy.get,
    // then caches that one instance for later calls. If the coordinator never asks, this call
    // resolves no AnalyticsController. A new Lazy is made on every get, so the cache belongs to
    // one coordinator, not to the factory.
    return providesMasterTokenStorageCoordinator(secureStorageAdapterProvider.get(), legacyStorageAdapterProvider.get(), DoubleCheck.lazy(analyticsControllerProvider), featureFlagUsecaseProvider.get(), securePreferencesAvailabilityProvider.get());
  }

  public static StorageCoordinatorModule_ProvidesMasterTokenStorageCoordinatorFactory create(
      Provider<SecureMasterTokenAdapterImpl> secureStorageAdapterProvider,
      Provider<MasterTokenAdapter> legacyStorageAdapterProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    return new StorageCoordinatorModule_ProvidesMasterTokenStorageCoordinatorFactory(secureStorageAdapterProvider, legacyStorageAdapterProvider, analyticsControllerProvider, featureFlagUsecaseProvider, securePreferencesAvailabilityProvider);
  }

  /**
   * Takes Lazy<AnalyticsController> rather than the controller itself, so direct callers must
   * supply their own Lazy wrapper.
   */
  public static MasterTokenStorageCoordinator providesMasterTokenStorageCoordinator(
      SecureMasterTokenAdapterImpl secureMasterTokenAdapter,
      MasterTokenAdapter legacyMasterTokenAdapter,
      Lazy<AnalyticsController> analyticsController, FeatureFlagUsecase featureFlagUsecase,
      SecurePreferencesAvailabilityLocalDataSource securePreferencesAvailability) {
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.providesMasterTokenStorageCoordinator(secureMasterTokenAdapter, legacyMasterTokenAdapter, analyticsController, featureFlagUsecase, securePreferencesAvailability));
  }
}
