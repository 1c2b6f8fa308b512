/*
 * Builds a TokensMigrationHandler for dependency injection from six providers, whose values go to
 * SecureStorageMigrationModule.INSTANCE. Construction only records the providers, and get()
 * resolves them in parameter order on each call before delegating to the static provide method.
 * That method is also usable without providers when the caller already has the six dependencies. A
 * null from the module becomes a NullPointerException rather than a null handler.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.storage.migrations.TokensMigrationHandler;
import com.zendetra.authy.storage_coordinator.TokensMigrationTracker;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;
import com.zendetra.domain.migration_tokens_secure_storage.MigrateTokensSecureStorageUseCase;
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory it doubles as a Provider<TokensMigrationHandler>, so the injection graph can hold
 * it and call get() lazily.
 */
public final class SecureStorageMigrationModule_ProvideTokensMigrationHandlerFactory implements Factory<TokensMigrationHandler> {
  /**
   * All six provider fields are assigned once and never reassigned. A null provider is accepted at
   * construction and fails only when get() calls it.
   */
  private final Provider<TokensCollectionAdapter> legacyStorageAdapterProvider;

  private final Provider<MigrateTokensSecureStorageUseCase> migrateTokensSecureStorageUseCaseProvider;

  private final Provider<TokensMigrationTracker> tokensMigrationTrackerProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider;

  public SecureStorageMigrationModule_ProvideTokensMigrationHandlerFactory(
      Provider<TokensCollectionAdapter> legacyStorageAdapterProvider,
      Provider<MigrateTokensSecureStorageUseCase> migrateTokensSecureStorageUseCaseProvider,
      Provider<TokensMigrationTracker> tokensMigrationTrackerProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    this.legacyStorageAdapterProvider = legacyStorageAdapterProvider;
    this.migrateTokensSecureStorageUseCaseProvider = migrateTokensSecureStorageUseCaseProvider;
    this.tokensMigrationTrackerProvider = tokensMigrationTrackerProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.securePreferencesAvailabilityProvider = securePreferencesAvailabilityProvider;
  }

  @Override
  public TokensMigrationHandler get() {
    // No result is cached here, so each call re-resolves every provider and calls the module
    // again. Arguments are evaluated left to right, from legacyStorageAdapterProvider to
    // securePreferencesAvailabilityProvider. A failure in any provider stops the later ones and
    // skips handler creation.
    return provideTokensMigrationHandler(legacyStorageAdapterProvider.get(), migrateTokensSecureStorageUseCaseProvider.get(), tokensMigrationTrackerProvider.get(), featureFlagUsecaseProvider.get(), analyticsControllerProvider.get(), securePreferencesAvailabilityProvider.get());
  }

  public static SecureStorageMigrationModule_ProvideTokensMigrationHandlerFactory create(
      Provider<TokensCollectionAdapter> legacyStorageAdapterProvider,
      Provider<MigrateTokensSecureStorageUseCase> migrateTokensSecureStorageUseCaseProvider,
      Provider<TokensMigrationTracker> tokensMigrationTrackerProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<SecurePreferencesAvailabilityLocalDataSource> securePreferencesAvailabilityProvider) {
    // Same as calling the constructor with the same six providers in the same order, and it does
    // no validation.
    return new SecureStorageMigrationModule_ProvideTokensMigrationHandlerFactory(legacyStorageAdapterProvider, migrateTokensSecureStorageUseCaseProvider, tokensMigrationTrackerProvider, featureFlagUsecaseProvider, analyticsControllerProvider, securePreferencesAvailabilityProvider);
  }

  public static TokensMigrationHandler provideTokensMigrationHandler(
      TokensCollectionAdapter legacyStorageAdapter,
      MigrateTokensSecureStorageUseCase migrateTokensSecureStorageUseCase,
      TokensMigrationTracker tokensMigrationTracker, FeatureFlagUsecase featureFlagUsecase,
      AnalyticsController analyticsController,
      SecurePreferencesAvailabilityLocalDataSource securePreferencesAvailability) {
    // The module call happens first, and checkNotNullFromProvides then passes a non-null handler
    // through or throws a NullPointerException. The parameter order here must match the order used
    // by get(), because the dependencies differ only by type.
    return Preconditions.checkNotNullFromProvides(SecureStorageMigrationModule.INSTANCE.provideTokensMigrationHandler(legacyStorageAdapter, migrateTokensSecureStorageUseCase, tokensMigrationTracker, featureFlagUsecase, analyticsController, securePreferencesAvailability));
  }
}
