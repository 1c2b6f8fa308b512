/*
 * Creates UpdateVerifyTokenPushTokenUseCase instances backed by a VerifyTokenRepository taken from
 * the injected provider. The static create method wraps a provider in a factory, and get()
 * resolves the repository and delegates to newInstance.
 */
package com.zendetra.domain.verify_token.token;

import com.zendetra.data.verify_token.token.VerifyTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateVerifyTokenPushTokenUseCase_Factory implements Factory<UpdateVerifyTokenPushTokenUseCase> {
  private final Provider<VerifyTokenRepository> verifyTokenRepositoryProvider;

  public UpdateVerifyTokenPushTokenUseCase_Factory(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    this.verifyTokenRepositoryProvider = verifyTokenRepositoryProvider;
  }

  @Override
  public UpdateVerifyTokenPushTokenUseCase get() {
    // Each call yields a separate use case, and the repository is fetched again every time rather
    // than held by the factory.
    return newInstance(verifyTokenRepositoryProvider.get());
  }

  public static UpdateVerifyTokenPushTokenUseCase_Factory create(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    return new UpdateVerifyTokenPushTokenUseCase_Factory(verifyTokenRepositoryProvider);
  }

  public static UpdateVerifyTokenPushTokenUseCase newInstance(
      VerifyTokenRepository verifyTokenRepository) {
    return new UpdateVerifyTokenPushTokenUseCase(verifyTokenRepository);
  }
}
