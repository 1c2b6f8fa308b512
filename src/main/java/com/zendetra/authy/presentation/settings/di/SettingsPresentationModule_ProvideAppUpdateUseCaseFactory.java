/*
 * Builds an AppUpdateUseCase from an AppUpdateProvider and a FeatureFlagUsecase. get pulls both
 * from stored providers and passes them to provideAppUpdateUseCase on the shared
 * SettingsPresentationModule instance. The static provideAppUpdateUseCase does the same work for
 * callers that already hold both inputs.
 */
package com.zendetra.authy.presentation.settings.di;

import com.zendetra.authy.app_update.AppUpdateProvider;
import com.zendetra.authy.app_update.AppUpdateUseCase;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPresentationModule_ProvideAppUpdateUseCaseFactory implements Factory<AppUpdateUseCase> {
  /**
   * Unlike the other field, this name lacks the Provider suffix. It still holds a Provider of
   * AppUpdateProvider, so get must call get on it to obtain the value.
   */
  private final Provider<AppUpdateProvider> appUpdateProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  public SettingsPresentationModule_ProvideAppUpdateUseCaseFactory(
      Provider<AppUpdateProvider> appUpdateProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.appUpdateProvider = appUpdateProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  @Override
  public AppUpdateUseCase get() {
    return provideAppUpdateUseCase(appUpdateProvider.get(), featureFlagUsecaseProvider.get());
  }

  public static SettingsPresentationModule_ProvideAppUpdateUseCaseFactory create(
      Provider<AppUpdateProvider> appUpdateProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new SettingsPresentationModule_ProvideAppUpdateUseCaseFactory(appUpdateProvider, featureFlagUsecaseProvider);
  }

  public static AppUpdateUseCase provideAppUpdateUseCase(AppUpdateProvider appUpdateProvider,
      FeatureFlagUsecase featureFlagUsecase) {
    // A null result from the module method raises a NullPointerException here, so it never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(SettingsPresentationModule.INSTANCE.provideAppUpdateUseCase(appUpdateProvider, featureFlagUsecase));
  }
}
