/*
 * Builds the UserRegistrationUseCase by passing a registration repository, a DeviceHelper2 and a
 * Cryptography instance to RegistrationModule.INSTANCE. Callers that already hold the three
 * objects use the static provideRegistrationUseCase. Others build a factory with create() around
 * three providers, and each get() asks every provider for a value before delegating to that static
 * method. Unlike the argument-free factories, this one is not a shared singleton: create() makes a
 * new factory each time.
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_ProvideRegistrationUseCaseFactory implements Factory<UserRegistrationUseCase> {
  private final Provider<UserRegistrationRepository> userRegistrationRepositoryProvider;

  private final Provider<DeviceHelper2> deviceHelperProvider;

  private final Provider<Cryptography> cryptographyProvider;

  public RegistrationModule_ProvideRegistrationUseCaseFactory(
      Provider<UserRegistrationRepository> userRegistrationRepositoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider,
      Provider<Cryptography> cryptographyProvider) {
    this.userRegistrationRepositoryProvider = userRegistrationRepositoryProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.cryptographyProvider = cryptographyProvider;
  }

  @Override
  public UserRegistrationUseCase get() {
    // Providers are read in the order repository, device helper, cryptography on every call;
    // whether they hand back new or shared objects is decided by their own scoping.
    return provideRegistrationUseCase(userRegistrationRepositoryProvider.get(), deviceHelperProvider.get(), cryptographyProvider.get());
  }

  public static RegistrationModule_ProvideRegistrationUseCaseFactory create(
      Provider<UserRegistrationRepository> userRegistrationRepositoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider,
      Provider<Cryptography> cryptographyProvider) {
    return new RegistrationModule_ProvideRegistrationUseCaseFactory(userRegistrationRepositoryProvider, deviceHelperProvider, cryptographyProvider);
  }

  public static UserRegistrationUseCase provideRegistrationUseCase(
      UserRegistrationRepository userRegistrationRepository, DeviceHelper2 deviceHelper,
      Cryptography cryptography) {
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideRegistrationUseCase(userRegistrationRepository, deviceHelper, cryptography));
  }
}
