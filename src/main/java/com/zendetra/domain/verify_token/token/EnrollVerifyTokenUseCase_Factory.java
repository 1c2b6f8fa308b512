/*
 * Produces EnrollVerifyTokenUseCase instances, each holding a VerifyTokenRepository resolved from
 * the injected provider.
 */
package com.zendetra.domain.verify_token.token;

import com.zendetra.data.verify_token.token.VerifyTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollVerifyTokenUseCase_Factory implements Factory<EnrollVerifyTokenUseCase> {
  /**
   * Stores the provider rather than the repository, so building this factory does not create or
   * look up the repository.
   */
  private final Provider<VerifyTokenRepository> verifyTokenRepositoryProvider;

  public EnrollVerifyTokenUseCase_Factory(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    this.verifyTokenRepositoryProvider = verifyTokenRepositoryProvider;
  }

  @Override
  public EnrollVerifyTokenUseCase get() {
    // Each call resolves the repository and returns a fresh use case via newInstance.
    return newInstance(verifyTokenRepositoryProvider.get());
  }

  public static EnrollVerifyTokenUseCase_Factory create(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    return new EnrollVerifyTokenUseCase_Factory(verifyTokenRepositoryProvider);
  }

  public static EnrollVerifyTokenUseCase newInstance(VerifyTokenRepository verifyTokenRepository) {
    return new EnrollVerifyTokenUseCase(verifyTokenRepository);
  }
}
