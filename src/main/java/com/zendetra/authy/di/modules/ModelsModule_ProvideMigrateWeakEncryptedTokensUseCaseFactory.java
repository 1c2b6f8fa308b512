/*
 * Supplies a MigrateWeakEncryptedTokensUseCase by pulling four dependencies from their providers
 * and passing them to ModelsModule.provideMigrateWeakEncryptedTokensUseCase. The component builds
 * the factory through create and then calls get() each time the use case is requested. The
 * instance get() path and the static helper end in the same null check. A module method that
 * returns null therefore fails here with an exception and never reaches a consumer.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.domain.tokens.MigrateWeakEncryptedTokensUseCase;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideMigrateWeakEncryptedTokensUseCaseFactory implements Factory<MigrateWeakEncryptedTokensUseCase> {
  /**
   * The module whose provide method builds the result. It is stored as given, and get() fails if
   * it is null because get() calls through it.
   */
  private final ModelsModule module;

  private final Provider<RemoteConfigRepository> configRepositoryProvider;

  private final Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ModelsModule_ProvideMigrateWeakEncryptedTokensUseCaseFactory(ModelsModule module,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.authenticatorAppsRepositoryProvider = authenticatorAppsRepositoryProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public MigrateWeakEncryptedTokensUseCase get() {
    // The providers are asked again on every call, left to right in argument order: config, apps
    // repository, feature flag, analytics. Whether the same objects come back depends on how those
    // providers are bound, not on this factory.
    return provideMigrateWeakEncryptedTokensUseCase(module, configRepositoryProvider.get(), authenticatorAppsRepositoryProvider.get(), featureFlagUsecaseProvider.get(), analyticsControllerProvider.get());
  }

  public static ModelsModule_ProvideMigrateWeakEncryptedTokensUseCaseFactory create(
      ModelsModule module, Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ModelsModule_ProvideMigrateWeakEncryptedTokensUseCaseFactory(module, configRepositoryProvider, authenticatorAppsRepositoryProvider, featureFlagUsecaseProvider, analyticsControllerProvider);
  }

  public static MigrateWeakEncryptedTokensUseCase provideMigrateWeakEncryptedTokensUseCase(
      ModelsModule instance, RemoteConfigRepository configRepository,
      AuthenticatorAppsRepository authenticatorAppsRepository,
      FeatureFlagUsecase featureFlagUsecase, AnalyticsController analyticsController) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMigrateWeakEncryptedTokensUseCase(configRepository, authenticatorAppsRepository, featureFlagUsecase, analyticsController));
  }
}
