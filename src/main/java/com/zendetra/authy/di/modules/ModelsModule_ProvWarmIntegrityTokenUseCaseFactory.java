/*
 * Adapts ModelsModule.provWarmIntegrityTokenUseCase to Dagger's Factory interface. It takes the
 * same DeviceAttestationManager and AttestationAnalyticsController dependencies as the get-token
 * factory. Both are fetched from their providers at get() time and passed to the module method.
 * With scoped providers, the two use cases work against the same attestation manager.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.domain.access_token.WarmIntegrityTokenUseCase;
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager;
import com.zendetra.authy.models.analytics.AttestationAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvWarmIntegrityTokenUseCaseFactory implements Factory<WarmIntegrityTokenUseCase> {
  private final ModelsModule module;

  private final Provider<DeviceAttestationManager> deviceAttestationManagerProvider;

  private final Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider;

  public ModelsModule_ProvWarmIntegrityTokenUseCaseFactory(ModelsModule module,
      Provider<DeviceAttestationManager> deviceAttestationManagerProvider,
      Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider) {
    this.module = module;
    this.deviceAttestationManagerProvider = deviceAttestationManagerProvider;
    this.attestationAnalyticsControllerProvider = attestationAnalyticsControllerProvider;
  }

  @Override
  public WarmIntegrityTokenUseCase get() {
    // Resolves the attestation manager first and the analytics controller second, on every call.
    // Whether repeated calls get the same instances is decided by those providers' scoping.
    return provWarmIntegrityTokenUseCase(module, deviceAttestationManagerProvider.get(), attestationAnalyticsControllerProvider.get());
  }

  /**
   * Static entry point used by the component. It only stores the providers and builds nothing
   * until get().
   */
  public static ModelsModule_ProvWarmIntegrityTokenUseCaseFactory create(
      ModelsModule module,
      Provider<DeviceAttestationManager> deviceAttestationManagerProvider,
      Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider) {
    return new ModelsModule_ProvWarmIntegrityTokenUseCaseFactory(module, deviceAttestationManagerProvider, attestationAnalyticsControllerProvider);
  }

  /**
   * Callable with ready dependencies when no providers are involved.
   */
  public static WarmIntegrityTokenUseCase provWarmIntegrityTokenUseCase(
      ModelsModule instance, DeviceAttestationManager deviceAttestationManager,
      AttestationAnalyticsController attestationAnalyticsController) {
    // Throws if the module method returns null, so a missing use case fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provWarmIntegrityTokenUseCase(deviceAttestationManager, attestationAnalyticsController));
  }
}
