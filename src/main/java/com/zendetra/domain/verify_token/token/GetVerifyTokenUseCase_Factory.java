/*
 * Builds GetVerifyTokenUseCase instances around a VerifyTokenRepository obtained from the injected
 * provider when get() is called.
 */
package com.zendetra.domain.verify_token.token;

import com.zendetra.data.verify_token.token.VerifyTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVerifyTokenUseCase_Factory implements Factory<GetVerifyTokenUseCase> {
  private final Provider<VerifyTokenRepository> verifyTokenRepositoryProvider;

  public GetVerifyTokenUseCase_Factory(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    this.verifyTokenRepositoryProvider = verifyTokenRepositoryProvider;
  }

  @Override
  public GetVerifyTokenUseCase get() {
    // The provider is read on each call, so each new use case wraps whatever repository the
    // provider returns at that point.
    return newInstance(verifyTokenRepositoryProvider.get());
  }

  public static GetVerifyTokenUseCase_Factory create(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    return new GetVerifyTokenUseCase_Factory(verifyTokenRepositoryProvider);
  }

  /**
   * Direct construction path, shared with get().
   */
  public static GetVerifyTokenUseCase newInstance(VerifyTokenRepository verifyTokenRepository) {
    return new GetVerifyTokenUseCase(verifyTokenRepository);
  }
}
