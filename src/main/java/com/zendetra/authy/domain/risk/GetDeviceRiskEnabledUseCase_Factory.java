/*
 * Dagger factory for GetDeviceRiskEnabledUseCase, whose only dependency is a FeatureFlagUsecase.
 * get pulls that dependency from the stored provider and passes it to newInstance, which creates a
 * new object on each call.
 */
package com.zendetra.authy.domain.risk;

import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class GetDeviceRiskEnabledUseCase_Factory implements Factory<GetDeviceRiskEnabledUseCase> {
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  public GetDeviceRiskEnabledUseCase_Factory(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  @Override
  public GetDeviceRiskEnabledUseCase get() {
    // The provider is resolved again on every get, so this factory keeps no instance of its own.
    return newInstance(featureFlagUsecaseProvider.get());
  }

  public static GetDeviceRiskEnabledUseCase_Factory create(
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new GetDeviceRiskEnabledUseCase_Factory(featureFlagUsecaseProvider);
  }

  // Usable directly when a FeatureFlagUsecase is already at hand, bypassing the provider.
  public static GetDeviceRiskEnabledUseCase newInstance(FeatureFlagUsecase featureFlagUsecase) {
    return new GetDeviceRiskEnabledUseCase(featureFlagUsecase);
  }
}
