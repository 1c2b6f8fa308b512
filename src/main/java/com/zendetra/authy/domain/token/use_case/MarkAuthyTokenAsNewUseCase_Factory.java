/*
 * Supplies MarkAuthyTokenAsNewUseCase objects to Dagger. The provider of AuthyTokenRepository
 * given to create or the constructor is kept, and every get call takes a repository from it and
 * builds a new use case through newInstance.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.AuthyTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAuthyTokenAsNewUseCase_Factory implements Factory<MarkAuthyTokenAsNewUseCase> {
  private final Provider<AuthyTokenRepository> authyTokensRepositoryProvider;

  public MarkAuthyTokenAsNewUseCase_Factory(
      Provider<AuthyTokenRepository> authyTokensRepositoryProvider) {
    this.authyTokensRepositoryProvider = authyTokensRepositoryProvider;
  }

  @Override
  public MarkAuthyTokenAsNewUseCase get() {
    return newInstance(authyTokensRepositoryProvider.get());
  }

  public static MarkAuthyTokenAsNewUseCase_Factory create(
      Provider<AuthyTokenRepository> authyTokensRepositoryProvider) {
    return new MarkAuthyTokenAsNewUseCase_Factory(authyTokensRepositoryProvider);
  }

  public static MarkAuthyTokenAsNewUseCase newInstance(
      AuthyTokenRepository authyTokensRepository) {
    // Direct construction path, also used by get; it does nothing beyond calling the constructor.
    return new MarkAuthyTokenAsNewUseCase(authyTokensRepository);
  }
}
