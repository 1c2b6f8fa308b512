/*
 * Supplies the TokensCollectionAdapter that the module builds from a feature flag use case, two
 * other TokensCollectionAdapter instances named legacy and secure, an analytics controller and a
 * secure-preferences availability source. get resolves the five providers in order and passes the
 * objects to the static provideStorageCoordinator. That method calls
 * StorageCoordinatorModule.INSTANCE and throws NullPointerException if the call returns null.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageCoordinatorModule_ProvideStorageCoordinatorFactory implements Factory<TokensCollectionAdapter> {
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  /**
   * The legacy and secure providers share one type, so swapping them here, in the constructor or
   * in get still compiles; passing (flag, secure, legacy, …) would silently give the secure
   * adapter to the module's legacy parameter.
   */
  private final Provider<TokensCollectionAdapter> legacyStorageAdapterProvider;

  private final Provider<TokensCollectionAdapter> secureStorageAdapterProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<SecurePreferencesAvailabilityLocalDataSource> availabilityLocalDataSourceProvider;

  public StorageCoordinatorModule_ProvideStorageCoordinatorFactory(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<TokensCollectionAdapter> legacyStorageAdapterProvider,
      Provider<TokensCollectionAdapter> secureStorageAdapterProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> availabilityLocalDataSourceProvider) {
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.legacyStorageAdapterProvider = legacyStorageAdapterProvider;
    this.secureStorageAdapterProvider = secureStorageAdapterProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.availabilityLocalDataSourceProvider = availabilityLocalDataSourceProvider;
  }

  @Override
  public TokensCollectionAdapter get() {
    // Both adapters are resolved before the module is called, whatever it then does with them, so
    // building this coordinator also builds whatever the legacy and secure providers produce.
    return provideStorageCoordinator(featureFlagUsecaseProvider.get(), legacyStorageAdapterProvider.get(), secureStorageAdapterProvider.get(), analyticsControllerProvider.get(), availabilityLocalDataSourceProvider.get());
  }

  public static StorageCoordinatorModule_ProvideStorageCoordinatorFactory create(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<TokensCollectionAdapter> legacyStorageAdapterProvider,
      Provider<TokensCollectionAdapter> secureStorageAdapterProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> availabilityLocalDataSourceProvider) {
    return new StorageCoordinatorModule_ProvideStorageCoordinatorFactory(featureFlagUsecaseProvider, legacyStorageAdapterProvider, secureStorageAdapterProvider, analyticsControllerProvider, availabilityLocalDataSourceProvider);
  }

  /**
   * Static path for callers that already hold the five objects; argument order matters for the
   * same reason as the fields, and analytics is taken directly rather than lazily.
   */
  public static TokensCollectionAdapter provideStorageCoordinator(
      FeatureFlagUsecase featureFlagUsecase, TokensCollectionAdapter legacyStorageAdapter,
      TokensCollectionAdapter secureStorageAdapter, AnalyticsController analyticsController,
      SecurePreferencesAvailabilityLocalDataSource availabilityLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.provideStorageCoordinator(featureFlagUsecase, legacyStorageAdapter, secureStorageAdapter, analyticsController, availabilityLocalDataSource));
  }
}
