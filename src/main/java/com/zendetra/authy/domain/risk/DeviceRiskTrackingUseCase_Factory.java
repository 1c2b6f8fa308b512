/*
 * Builds DeviceRiskTrackingUseCase objects for Dagger from two providers: one for the device risk
 * repository and one for the use case that reports whether device risk is enabled. The static
 * create method only stores the providers. get resolves both providers and hands the results to
 * newInstance, which calls the constructor, so each get call yields a new use case object.
 */
package com.zendetra.authy.domain.risk;

import com.zendetra.authy.data.risk.DeviceRiskRepository;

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
public final class DeviceRiskTrackingUseCase_Factory implements Factory<DeviceRiskTrackingUseCase> {
  private final Provider<DeviceRiskRepository> deviceRiskRepositoryProvider;

  private final Provider<GetDeviceRiskEnabledUseCase> getDeviceRiskEnabledUseCaseProvider;

  public DeviceRiskTrackingUseCase_Factory(
      Provider<DeviceRiskRepository> deviceRiskRepositoryProvider,
      Provider<GetDeviceRiskEnabledUseCase> getDeviceRiskEnabledUseCaseProvider) {
    this.deviceRiskRepositoryProvider = deviceRiskRepositoryProvider;
    this.getDeviceRiskEnabledUseCaseProvider = getDeviceRiskEnabledUseCaseProvider;
  }

  @Override
  public DeviceRiskTrackingUseCase get() {
    // Nothing is cached here. Both providers are asked again on every call, the repository first
    // and then the enabled-check use case.
    return newInstance(deviceRiskRepositoryProvider.get(), getDeviceRiskEnabledUseCaseProvider.get());
  }

  public static DeviceRiskTrackingUseCase_Factory create(
      Provider<DeviceRiskRepository> deviceRiskRepositoryProvider,
      Provider<GetDeviceRiskEnabledUseCase> getDeviceRiskEnabledUseCaseProvider) {
    return new DeviceRiskTrackingUseCase_Factory(deviceRiskRepositoryProvider, getDeviceRiskEnabledUseCaseProvider);
  }

  // Lets a caller that already holds both dependencies build the use case without going through
  // any provider.
  public static DeviceRiskTrackingUseCase newInstance(DeviceRiskRepository deviceRiskRepository,
      GetDeviceRiskEnabledUseCase getDeviceRiskEnabledUseCase) {
    return new DeviceRiskTrackingUseCase(deviceRiskRepository, getDeviceRiskEnabledUseCase);
  }
}
