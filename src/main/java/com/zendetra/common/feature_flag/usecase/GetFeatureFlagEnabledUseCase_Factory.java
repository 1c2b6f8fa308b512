/*
 * Supplies GetFeatureFlagEnabledUseCase objects, each built around a FeatureFlagUsecase obtained
 * from the injected provider when get runs.
 */
package com.zendetra.common.feature_flag.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeatureFlagEnabledUseCase_Factory implements Factory<GetFeatureFlagEnabledUseCase> {
  /**
   * Holding a provider rather than a usecase keeps construction lazy: no FeatureFlagUsecase is
   * requested until get is called.
   */
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  public GetFeatureFlagEnabledUseCase_Factory(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  @Override
  public GetFeatureFlagEnabledUseCase get() {
    return newInstance(featureFlagUsecaseProvider.get());
  }

  public static GetFeatureFlagEnabledUseCase_Factory create(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new GetFeatureFlagEnabledUseCase_Factory(featureFlagUsecaseProvider);
  }

  public static GetFeatureFlagEnabledUseCase newInstance(FeatureFlagUsecase featureFlagUsecase) {
    return new GetFeatureFlagEnabledUseCase(featureFlagUsecase);
  }
}
