/*
 * Produces a PendingAddDeviceRequestUseCase by combining a device repository, a user repository
 * and an analytics controller through DeviceModule. Construction only keeps the three providers.
 * get() resolves them in argument order and passes the results through the static provide method,
 * which callers that already hold the three objects can also use directly.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.data.user.repository.UserRepository;
import com.zendetra.authy.domain.device.use_case.PendingAddDeviceRequestUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvidePendingAddDeviceRequestUseCaseFactory implements Factory<PendingAddDeviceRequestUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * The user repository reaches the use case only through this provider and is not resolved until
   * get() is called.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public DeviceModule_ProvidePendingAddDeviceRequestUseCaseFactory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public PendingAddDeviceRequestUseCase get() {
    // Each call resolves the three providers again and asks the module for a use case, so the
    // factory keeps no instance between calls.
    return providePendingAddDeviceRequestUseCase(deviceRepositoryProvider.get(), userRepositoryProvider.get(), analyticsControllerProvider.get());
  }

  public static DeviceModule_ProvidePendingAddDeviceRequestUseCaseFactory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new DeviceModule_ProvidePendingAddDeviceRequestUseCaseFactory(deviceRepositoryProvider, userRepositoryProvider, analyticsControllerProvider);
  }

  public static PendingAddDeviceRequestUseCase providePendingAddDeviceRequestUseCase(
      DeviceRepository deviceRepository, UserRepository userRepository,
      AnalyticsController analyticsController) {
    // A null from DeviceModule is rejected with a NullPointerException instead of being handed on.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.providePendingAddDeviceRequestUseCase(deviceRepository, userRepository, analyticsController));
  }
}
