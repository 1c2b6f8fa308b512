/*
 * Builds a DownloadRsaKeyUseCase on demand by taking a device repository, a cryptography helper
 * and an analytics controller from their providers and handing them to DeviceModule's provider
 * method. The constructor and create() only store the three providers, so nothing is resolved
 * until get() runs. Each get() then resolves all three and calls the module again; this class
 * caches nothing.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.domain.device.use_case.DownloadRsaKeyUseCase;
import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideDownloadRsaKeyUseCaseFactory implements Factory<DownloadRsaKeyUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<Cryptography> cryptographyProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public DeviceModule_ProvideDownloadRsaKeyUseCaseFactory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<Cryptography> cryptographyProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.cryptographyProvider = cryptographyProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public DownloadRsaKeyUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is asked first, then
    // cryptography, then analytics.
    return provideDownloadRsaKeyUseCase(deviceRepositoryProvider.get(), cryptographyProvider.get(), analyticsControllerProvider.get());
  }

  public static DeviceModule_ProvideDownloadRsaKeyUseCaseFactory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<Cryptography> cryptographyProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new DeviceModule_ProvideDownloadRsaKeyUseCaseFactory(deviceRepositoryProvider, cryptographyProvider, analyticsControllerProvider);
  }

  public static DownloadRsaKeyUseCase provideDownloadRsaKeyUseCase(
      DeviceRepository deviceRepository, Cryptography cryptography,
      AnalyticsController analyticsController) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDownloadRsaKeyUseCase(deviceRepository, cryptography, analyticsController));
  }
}
