/*
 * Adapts ModelsModule.provGetIntegrityTokenUseCase to Dagger's Factory interface. The use case is
 * built from a DeviceAttestationManager and an AttestationAnalyticsController, and both are
 * fetched from their providers only when get() runs. The warm-token factory takes the same two
 * dependencies, so when those providers are scoped, both use cases receive the same manager and
 * controller.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.domain.access_token.GetIntegrityTokenUseCase;
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager;
import com.zendetra.authy.models.analytics.AttestationAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvGetIntegrityTokenUseCaseFactory implements Factory<GetIntegrityTokenUseCase> {
  private final ModelsModule module;

  private final Provider<DeviceAttestationManager> deviceAttestationManagerProvider;

  private final Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider;

  public ModelsModule_ProvGetIntegrityTokenUseCaseFactory(ModelsModule module,
      Provider<DeviceAttestationManager> deviceAttestationManagerProvider,
      Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider) {
    this.module = module;
    this.deviceAttestationManagerProvider = deviceAttestationManagerProvider;
    this.attestationAnalyticsControllerProvider = attestationAnalyticsControllerProvider;
  }

  @Override
  public GetIntegrityTokenUseCase get() {
    // The providers are resolved on every call in argument order, attestation manager first and
    // then the analytics controller. Whether repeated calls see shared objects depends on how
    // those providers are scoped.
    return provGetIntegrityTokenUseCase(module, deviceAttestationManagerProvider.get(), attestationAnalyticsControllerProvider.get());
  }

  /**
   * Static entry point used by the component. It only wraps the providers and resolves nothing
   * until get().
   */
  public static ModelsModule_ProvGetIntegrityTokenUseCaseFactory create(
      ModelsModule module,
      Provider<DeviceAttestationManager> deviceAttestationManagerProvider,
      Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider) {
    return new ModelsModule_ProvGetIntegrityTokenUseCaseFactory(module, deviceAttestationManagerProvider, attestationAnalyticsControllerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the use case without providers.
   */
  public static GetIntegrityTokenUseCase provGetIntegrityTokenUseCase(
      ModelsModule instance, DeviceAttestationManager deviceAttestationManager,
      AttestationAnalyticsController attestationAnalyticsController) {
    // A null use case from the module method raises an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provGetIntegrityTokenUseCase(deviceAttestationManager, attestationAnalyticsController));
  }
}
