/*
 * Builds UserVerificationProcessActionProcessor instances for Dagger: create stores three
 * providers, and each get call pulls one value from every provider and passes them to newInstance,
 * which calls the processor constructor.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor;

import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerificationProcessActionProcessor_Factory implements Factory<UserVerificationProcessActionProcessor> {
  /**
   * Only the provider is stored here, not a resolved value, so each get call asks every provider
   * again.
   */
  private final Provider<UserVerificationUseCase> userVerificationUseCaseProvider;

  private final Provider<Cryptography> cryptoHelperProvider;

  private final Provider<DeviceHelper2> deviceHelperProvider;

  public UserVerificationProcessActionProcessor_Factory(
      Provider<UserVerificationUseCase> userVerificationUseCaseProvider,
      Provider<Cryptography> cryptoHelperProvider, Provider<DeviceHelper2> deviceHelperProvider) {
    this.userVerificationUseCaseProvider = userVerificationUseCaseProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  @Override
  public UserVerificationProcessActionProcessor get() {
    // Arguments go in constructor order (use case, cryptography, device helper), and every call
    // builds a new processor even when the providers hand back the same dependencies.
    return newInstance(userVerificationUseCaseProvider.get(), cryptoHelperProvider.get(), deviceHelperProvider.get());
  }

  public static UserVerificationProcessActionProcessor_Factory create(
      Provider<UserVerificationUseCase> userVerificationUseCaseProvider,
      Provider<Cryptography> cryptoHelperProvider, Provider<DeviceHelper2> deviceHelperProvider) {
    return new UserVerificationProcessActionProcessor_Factory(userVerificationUseCaseProvider, cryptoHelperProvider, deviceHelperProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build a processor without any
   * providers.
   */
  public static UserVerificationProcessActionProcessor newInstance(
      UserVerificationUseCase userVerificationUseCase, Cryptography cryptoHelper,
      DeviceHelper2 deviceHelper) {
    return new UserVerificationProcessActionProcessor(userVerificationUseCase, cryptoHelper, deviceHelper);
  }
}
