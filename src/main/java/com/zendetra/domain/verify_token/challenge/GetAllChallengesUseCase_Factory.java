/*
 * Produces GetAllChallengesUseCase objects backed by a VerifyTokenChallengeRepository from the
 * injected provider. create wraps a provider in a new factory, and get() resolves the repository
 * and hands it to newInstance.
 */
package com.zendetra.domain.verify_token.challenge;

import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllChallengesUseCase_Factory implements Factory<GetAllChallengesUseCase> {
  private final Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider;

  public GetAllChallengesUseCase_Factory(
      Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider) {
    this.verifyTokenChallengeRepositoryProvider = verifyTokenChallengeRepositoryProvider;
  }

  @Override
  public GetAllChallengesUseCase get() {
    // The repository is resolved anew on every call and a fresh use case is built each time, so
    // callers never share one instance through this factory.
    return newInstance(verifyTokenChallengeRepositoryProvider.get());
  }

  public static GetAllChallengesUseCase_Factory create(
      Provider<VerifyTokenChallengeRepository> verifyTokenChallengeRepositoryProvider) {
    return new GetAllChallengesUseCase_Factory(verifyTokenChallengeRepositoryProvider);
  }

  public static GetAllChallengesUseCase newInstance(
      VerifyTokenChallengeRepository verifyTokenChallengeRepository) {
    return new GetAllChallengesUseCase(verifyTokenChallengeRepository);
  }
}
