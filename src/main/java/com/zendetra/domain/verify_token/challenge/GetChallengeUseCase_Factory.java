/*
 * Supplies GetChallengeUseCase objects, each built around a VerifyTokenChallengeRepository taken
 * from the injected provider when get() runs.
 */
package com.zendetra.domain.verify_token.challenge;

import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChallengeUseCase_Factory implements Factory<GetChallengeUseCase> {
  /**
   * This is the same repository type the other challenge use case factories take; whether they all
   * receive one shared repository depends on the provider passed to create.
   */
  private final Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider;

  public GetChallengeUseCase_Factory(
      Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider) {
    this.verifyTokenChallengeRepositoryProvider = verifyTokenChallengeRepositoryProvider;
  }

  @Override
  public GetChallengeUseCase get() {
    return newInstance(verifyTokenChallengeRepositoryProvider.get());
  }

  public static GetChallengeUseCase_Factory create(
      Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider) {
    return new GetChallengeUseCase_Factory(verifyTokenChallengeRepositoryProvider);
  }

  /**
   * Bypasses the provider so a repository can be passed in directly.
   */
  public static GetChallengeUseCase newInstance(
      VerifyTokenChallengeRepository verifyTokenChallengeRepository) {
    return new GetChallengeUseCase(verifyTokenChallengeRepository);
  }
}
