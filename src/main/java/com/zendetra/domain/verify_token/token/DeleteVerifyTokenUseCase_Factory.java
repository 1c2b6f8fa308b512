/*
 * Creates DeleteVerifyTokenUseCase objects wired to a VerifyTokenRepository taken from the
 * injected provider at get() time.
 */
package com.zendetra.domain.verify_token.token;

import com.zendetra.data.verify_token.token.VerifyTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteVerifyTokenUseCase_Factory implements Factory<DeleteVerifyTokenUseCase> {
  private final Provider<VerifyTokenRepository> verifyTokenRepositoryProvider;

  public DeleteVerifyTokenUseCase_Factory(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    this.verifyTokenRepositoryProvider = verifyTokenRepositoryProvider;
  }

  @Override
  public DeleteVerifyTokenUseCase get() {
    // A new use case is returned on each call, while the repository it receives is whatever the
    // provider yields at that moment.
    return newInstance(verifyTokenRepositoryProvider.get());
  }

  public static DeleteVerifyTokenUseCase_Factory create(
      Provider<VerifyTokenRepository> verifyTokenRepositoryProvider) {
    return new DeleteVerifyTokenUseCase_Factory(verifyTokenRepositoryProvider);
  }

  /**
   * Static path that takes the repository directly.
   */
  public static DeleteVerifyTokenUseCase newInstance(VerifyTokenRepository verifyTokenRepository) {
    return new DeleteVerifyTokenUseCase(verifyTokenRepository);
  }
}
