/*
 * Builds a GetAuthyTokensUseCase from an AuthyTokenRepository by forwarding to
 * TokenModule.INSTANCE. get() resolves the repository and runs it through the static provide
 * method, which null-checks what the module returns.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.repository.AuthyTokenRepository;
import com.zendetra.authy.domain.token.use_case.GetAuthyTokensUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideGetAuthyTokensUseCaseFactory implements Factory<GetAuthyTokensUseCase> {
  private final Provider<AuthyTokenRepository> authyTokenRepositoryProvider;

  public TokenModule_ProvideGetAuthyTokensUseCaseFactory(
      Provider<AuthyTokenRepository> authyTokenRepositoryProvider) {
    this.authyTokenRepositoryProvider = authyTokenRepositoryProvider;
  }

  @Override
  public GetAuthyTokensUseCase get() {
    // A new provider lookup happens on each call; nothing is cached here.
    return provideGetAuthyTokensUseCase(authyTokenRepositoryProvider.get());
  }

  public static TokenModule_ProvideGetAuthyTokensUseCaseFactory create(
      Provider<AuthyTokenRepository> authyTokenRepositoryProvider) {
    return new TokenModule_ProvideGetAuthyTokensUseCaseFactory(authyTokenRepositoryProvider);
  }

  public static GetAuthyTokensUseCase provideGetAuthyTokensUseCase(
      AuthyTokenRepository authyTokenRepository) {
    // A null from the module method causes a NullPointerException here, not at the point of use.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideGetAuthyTokensUseCase(authyTokenRepository));
  }
}
