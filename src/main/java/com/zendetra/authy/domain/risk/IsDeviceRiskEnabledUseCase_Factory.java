/*
 * Produces an IsDeviceRiskEnabledUseCase wrapped around a FeatureFlagUsecase taken from a provider
 * on each get(). Among the factories shown, it is the only one built on FeatureFlagUsecase rather
 * than GetFeatureFlagEnabledUseCase.
 */
package com.zendetra.authy.domain.risk;

import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsDeviceRiskEnabledUseCase_Factory implements Factory<IsDeviceRiskEnabledUseCase> {
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  public IsDeviceRiskEnabledUseCase_Factory(Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  @Override
  public IsDeviceRiskEnabledUseCase get() {
    // Each call yields a new use case instance. The flag source is re-resolved from the provider
    // every time.
    return newInstance(featureFlagUsecaseProvider.get());
  }

  public static IsDeviceRiskEnabledUseCase_Factory create(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new IsDeviceRiskEnabledUseCase_Factory(featureFlagUsecaseProvider);
  }

  public static IsDeviceRiskEnabledUseCase newInstance(FeatureFlagUsecase featureFlagUsecase) {
    return new IsDeviceRiskEnabledUseCase(featureFlagUsecase);
  }
}
