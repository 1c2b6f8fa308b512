/*
 * Builds UpdateChallengeUseCase instances from a VerifyTokenChallengeRepository pulled out of the
 * injected provider.
 */
package com.zendetra.domain.verify_token.challenge;

import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateChallengeUseCase_Factory implements Factory<UpdateChallengeUseCase> {
  private final Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider;

  public UpdateChallengeUseCase_Factory(
      Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider) {
    this.verifyTokenChallengeRepositoryProvider = verifyTokenChallengeRepositoryProvider;
  }

  /**
   * get() defers to newInstance, so provider-based and direct construction both go through one
   * constructor call; the provider is asked for the repository on every call.
   */
  @Override
  public UpdateChallengeUseCase get() {
    return newInstance(verifyTokenChallengeRepositoryProvider.get());
  }

  public static UpdateChallengeUseCase_Factory create(
      Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider) {
    return new UpdateChallengeUseCase_Factory(verifyTokenChallengeRepositoryProvider);
  }

  /**
   * Any change to the use case's constructor signature must be mirrored here and in get().
   */
  public static UpdateChallengeUseCase newInstance(
      VerifyTokenChallengeRepository verifyTokenChallengeRepository) {
    return new UpdateChallengeUseCase(verifyTokenChallengeRepository);
  }
}
