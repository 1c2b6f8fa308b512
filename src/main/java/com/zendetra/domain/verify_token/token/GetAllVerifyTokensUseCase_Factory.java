/*
 * Supplies GetAllVerifyTokensUseCase objects built on a VerifyTokenRepository from the injected
 * provider; create wraps the provider, and get() resolves it and calls newInstance.
 */
package com.zendetra.domain.verify_token.token;

import com.zendetra.data.verify_token.token.VerifyTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllVerifyTokensUseCase_Factory implements Factory<GetAllVerifyTokensUseCase> {
  private final Provider<VerifyTokenRepository> verifyTokenRepositoryProvider;

  public GetAllVerifyTokensUseCase_Factory(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    this.verifyTokenRepositoryProvider = verifyTokenRepositoryProvider;
  }

  @Override
  public GetAllVerifyTokensUseCase get() {
    // There is no caching here: every call asks the provider again and constructs a distinct use
    // case.
    return newInstance(verifyTokenRepositoryProvider.get());
  }

  public static GetAllVerifyTokensUseCase_Factory create(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    return new GetAllVerifyTokensUseCase_Factory(verifyTokenRepositoryProvider);
  }

  /**
   * Takes the repository directly, skipping provider resolution.
   */
  public static GetAllVerifyTokensUseCase newInstance(
      VerifyTokenRepository verifyTokenRepository) {
    return new GetAllVerifyTokensUseCase(verifyTokenRepository);
  }
}
