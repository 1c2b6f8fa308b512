/*
 * Supplies VerifyTokenChallengeRepositoryImpl objects for injection, layering each repository over
 * a VerifyTokenChallengeRemoteDataSource from the same package.
 */
package com.zendetra.data.verify_token.challenge;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyTokenChallengeRepositoryImpl_Factory implements Factory<VerifyTokenChallengeRepositoryImpl> {
  /**
   * Typed to the data-source interface rather than its impl, so the binding decides which
   * implementation each repository receives.
   */
  private final Provider<VerifyTokenChallengeRemoteDataSource> remoteDataSourceProvider;

  public VerifyTokenChallengeRepositoryImpl_Factory(
      Provider<VerifyTokenChallengeRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public VerifyTokenChallengeRepositoryImpl get() {
    // Fetches a data source and builds a new repository on every call.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static VerifyTokenChallengeRepositoryImpl_Factory create(
      Provider<VerifyTokenChallengeRemoteDataSource> remoteDataSourceProvider) {
    return new VerifyTokenChallengeRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  public static VerifyTokenChallengeRepositoryImpl newInstance(
      VerifyTokenChallengeRemoteDataSource remoteDataSource) {
    return new VerifyTokenChallengeRepositoryImpl(remoteDataSource);
  }
}
