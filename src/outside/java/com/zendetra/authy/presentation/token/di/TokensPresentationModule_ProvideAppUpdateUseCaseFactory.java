/*
 * Builds an AppUpdateUseCase from an AppUpdateProvider and a FeatureFlagRepository by delegating
 * to the shared TokensPresentationModule instance. Both dependencies are held as Providers and
 * resolved only when get runs, so building this factory does not create them. Each get resolves
 * them again and passes them to the module. This class keeps no instance of its own.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.app_update.AppUpdateProvider;
import com.zendetra.authy.app_update.AppUpdateUseCase;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideAppUpdateUseCaseFactory implements Factory<AppUpdateUseCase> {
  private final Provider<AppUpdateProvider> appUpdateProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public TokensPresentationModule_ProvideAppUpdateUseCaseFactory(
      Provider<AppUpdateProvider> appUpdateProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.appUpdateProvider = appUpdateProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public AppUpdateUseCase get() {
    // The update provider is resolved before the repository. If the first Provider throws, the
    // second is never asked.
    return provideAppUpdateUseCase(appUpdateProvider.get(), featureFlagRepositoryProvider.get());
  }

  public static TokensPresentationModule_ProvideAppUpdateUseCaseFactory create(
      Provider<AppUpdateProvider> appUpdateProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    return new TokensPresentationModule_ProvideAppUpdateUseCaseFactory(appUpdateProvider, featureFlagRepositoryProvider);
  }

  /**
   * Callers that already hold both dependencies can call this directly. A null return from the
   * module throws.
   */
  public static AppUpdateUseCase provideAppUpdateUseCase(AppUpdateProvider appUpdateProvider,
      FeatureFlagRepository featureFlagRepository) {
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideAppUpdateUseCase(appUpdateProvider, featureFlagRepository));
  }
}
