/*
 * Supplies VerificationTokenManager by passing the RegistrationApi from its provider to
 * ModelsModule.provideVerificationTokenManager. The VerificationManager factory in this document
 * takes this type as one of its inputs.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.verification.VerificationTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideVerificationTokenManagerFactory implements Factory<VerificationTokenManager> {
  private final ModelsModule module;

  private final Provider<RegistrationApi> registrationApiProvider;

  public ModelsModule_ProvideVerificationTokenManagerFactory(ModelsModule module,
      Provider<RegistrationApi> registrationApiProvider) {
    this.module = module;
    this.registrationApiProvider = registrationApiProvider;
  }

  @Override
  public VerificationTokenManager get() {
    // The RegistrationApi is fetched on every call, and this factory holds no manager between
    // requests.
    return provideVerificationTokenManager(module, registrationApiProvider.get());
  }

  public static ModelsModule_ProvideVerificationTokenManagerFactory create(ModelsModule module,
      Provider<RegistrationApi> registrationApiProvider) {
    return new ModelsModule_ProvideVerificationTokenManagerFactory(module, registrationApiProvider);
  }

  public static VerificationTokenManager provideVerificationTokenManager(ModelsModule instance,
      RegistrationApi registrationApi) {
    // A null return from the module raises NullPointerException instead of handing null to a
    // dependent binding.
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationTokenManager(registrationApi));
  }
}
