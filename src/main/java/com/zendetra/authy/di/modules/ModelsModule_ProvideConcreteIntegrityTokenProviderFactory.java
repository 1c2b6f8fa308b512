/*
 * Turns a DeviceAttestationManager into a ConcreteIntegrityTokenProvider via
 * ModelsModule.provideConcreteIntegrityTokenProvider. That result type is what
 * ModelsModule_ProvideAnalyticsApiConfigFactory consumes, so the attestation manager sits at the
 * start of the chain that ends in the analytics API config. The manager is resolved on each get(),
 * not at construction.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager;
import com.zendetra.authy.models.analytics.authentication.ConcreteIntegrityTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideConcreteIntegrityTokenProviderFactory implements Factory<ConcreteIntegrityTokenProvider> {
  private final ModelsModule module;

  private final Provider<DeviceAttestationManager> deviceAttestationManagerProvider;

  public ModelsModule_ProvideConcreteIntegrityTokenProviderFactory(ModelsModule module,
      Provider<DeviceAttestationManager> deviceAttestationManagerProvider) {
    this.module = module;
    this.deviceAttestationManagerProvider = deviceAttestationManagerProvider;
  }

  @Override
  public ConcreteIntegrityTokenProvider get() {
    return provideConcreteIntegrityTokenProvider(module, deviceAttestationManagerProvider.get());
  }

  public static ModelsModule_ProvideConcreteIntegrityTokenProviderFactory create(
      ModelsModule module,
      Provider<DeviceAttestationManager> deviceAttestationManagerProvider) {
    return new ModelsModule_ProvideConcreteIntegrityTokenProviderFactory(module, deviceAttestationManagerProvider);
  }

  public static ConcreteIntegrityTokenProvider provideConcreteIntegrityTokenProvider(
      ModelsModule instance, DeviceAttestationManager deviceAttestationManager) {
    // NullPointerException is thrown if the module returns no token provider.
    return Preconditions.checkNotNullFromProvides(instance.provideConcreteIntegrityTokenProvider(deviceAttestationManager));
  }
}
