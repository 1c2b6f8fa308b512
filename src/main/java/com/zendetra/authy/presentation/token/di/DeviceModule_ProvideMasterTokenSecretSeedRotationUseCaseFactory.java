/*
 * Supplies a MasterTokenSecretSeedRotationUseCase from three collaborators: the device repository,
 * a MasterTokenHealthCheckUseCase and the cryptography helper. Providers are stored at
 * construction and resolved only inside get(). get() passes the resolved values, in that fixed
 * order, to DeviceModule through the static provide method.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.domain.device.use_case.MasterTokenHealthCheckUseCase;
import com.zendetra.authy.domain.device.use_case.MasterTokenSecretSeedRotationUseCase;
import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideMasterTokenSecretSeedRotationUseCaseFactory implements Factory<MasterTokenSecretSeedRotationUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * The health-check use case comes through its own provider, so its binding is resolved each time
   * get() runs, not when this factory is built.
   */
  private final Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider;

  private final Provider<Cryptography> cryptographyProvider;

  public DeviceModule_ProvideMasterTokenSecretSeedRotationUseCaseFactory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider,
      Provider<Cryptography> cryptographyProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.masterTokenHealthCheckUseCaseProvider = masterTokenHealthCheckUseCaseProvider;
    this.cryptographyProvider = cryptographyProvider;
  }

  @Override
  public MasterTokenSecretSeedRotationUseCase get() {
    // No instance is cached here; every call repeats all three provider lookups and the module
    // call.
    return provideMasterTokenSecretSeedRotationUseCase(deviceRepositoryProvider.get(), masterTokenHealthCheckUseCaseProvider.get(), cryptographyProvider.get());
  }

  public static DeviceModule_ProvideMasterTokenSecretSeedRotationUseCaseFactory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider,
      Provider<Cryptography> cryptographyProvider) {
    return new DeviceModule_ProvideMasterTokenSecretSeedRotationUseCaseFactory(deviceRepositoryProvider, masterTokenHealthCheckUseCaseProvider, cryptographyProvider);
  }

  public static MasterTokenSecretSeedRotationUseCase provideMasterTokenSecretSeedRotationUseCase(
      DeviceRepository deviceRepository, MasterTokenHealthCheckUseCase masterTokenHealthCheckUseCase,
      Cryptography cryptography) {
    // Callers that already hold the three instances can call this static method directly. A null
    // from the module becomes a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideMasterTokenSecretSeedRotationUseCase(deviceRepository, masterTokenHealthCheckUseCase, cryptography));
  }
}
