/*
 * Produces a DeviceTimeCorrectionUseCase from a TimeCorrectorRepository by calling
 * DeviceModule.INSTANCE.provideDeviceTimeCorrectionUseCase with a freshly resolved repository on
 * each get call. The static method lets a caller that already has a repository skip the provider.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.domain.device.use_case.DeviceTimeCorrectionUseCase;
import com.zendetra.data.time_corrector.TimeCorrectorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceTimeCorrectionUseCaseFactory implements Factory<DeviceTimeCorrectionUseCase> {
  private final Provider<TimeCorrectorRepository> timeCorrectorRepositoryProvider;

  public DeviceModule_ProvideDeviceTimeCorrectionUseCaseFactory(
      Provider<TimeCorrectorRepository> timeCorrectorRepositoryProvider) {
    this.timeCorrectorRepositoryProvider = timeCorrectorRepositoryProvider;
  }

  @Override
  public DeviceTimeCorrectionUseCase get() {
    // The repository provider is queried on every call, so whether use cases share one repository
    // depends on that provider.
    return provideDeviceTimeCorrectionUseCase(timeCorrectorRepositoryProvider.get());
  }

  public static DeviceModule_ProvideDeviceTimeCorrectionUseCaseFactory create(
      Provider<TimeCorrectorRepository> timeCorrectorRepositoryProvider) {
    return new DeviceModule_ProvideDeviceTimeCorrectionUseCaseFactory(timeCorrectorRepositoryProvider);
  }

  public static DeviceTimeCorrectionUseCase provideDeviceTimeCorrectionUseCase(
      TimeCorrectorRepository timeCorrectorRepository) {
    // Throws a NullPointerException if the module yields null, so the returned use case is never
    // null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceTimeCorrectionUseCase(timeCorrectorRepository));
  }
}
