/*
 * Creates a DeviceRiskInitializationUseCase from the device-risk repository and a feature-flag use
 * case, each fetched from its provider when get() runs. Construction only captures the providers,
 * so this factory can exist before those dependencies are ready, as long as they resolve by the
 * first get().
 */
package com.zendetra.authy.domain.risk;

import com.zendetra.authy.data.risk.DeviceRiskRepository;
import com.zendetra.common.feature_flag.usecase.GetFeatureFlagEnabledUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRiskInitializationUseCase_Factory implements Factory<DeviceRiskInitializationUseCase> {
  private final Provider<DeviceRiskRepository> deviceRiskRepositoryProvider;

  /**
   * This is the same GetFeatureFlagEnabledUseCase type, under the same field name, that
   * RenewAccessTokenUseCase_Factory takes. The binding decides which flag it reads.
   */
  private final Provider<GetFeatureFlagEnabledUseCase> getDeviceRiskEnabledUseCaseProvider;

  public DeviceRiskInitializationUseCase_Factory(
      Provider<DeviceRiskRepository> deviceRiskRepositoryProvider,
      Provider<GetFeatureFlagEnabledUseCase> getDeviceRiskEnabledUseCaseProvider) {
    this.deviceRiskRepositoryProvider = deviceRiskRepositoryProvider;
    this.getDeviceRiskEnabledUseCaseProvider = getDeviceRiskEnabledUseCaseProvider;
  }

  @Override
  public DeviceRiskInitializationUseCase get() {
    // The repository is resolved before the flag use case, matching newInstance's parameter order.
    // Each call builds a new use case.
    return newInstance(deviceRiskRepositoryProvider.get(), getDeviceRiskEnabledUseCaseProvider.get());
  }

  public static DeviceRiskInitializationUseCase_Factory create(
      Provider<DeviceRiskRepository> deviceRiskRepositoryProvider,
      Provider<GetFeatureFlagEnabledUseCase> getDeviceRiskEnabledUseCaseProvider) {
    return new DeviceRiskInitializationUseCase_Factory(deviceRiskRepositoryProvider, getDeviceRiskEnabledUseCaseProvider);
  }

  public static DeviceRiskInitializationUseCase newInstance(
      DeviceRiskRepository deviceRiskRepository, GetFeatureFlagEnabledUseCase getDeviceRiskEnabledUseCase) {
    return new DeviceRiskInitializationUseCase(deviceRiskRepository, getDeviceRiskEnabledUseCase);
  }
}
