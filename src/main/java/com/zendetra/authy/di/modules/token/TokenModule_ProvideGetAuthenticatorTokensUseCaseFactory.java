/*
 * Builds a GetAuthenticatorTokensUseCase from an AuthenticatorTokenRepository. Construction is
 * left to TokenModule.INSTANCE, and this class only connects the repository provider to that
 * module method and checks the result. The static create and provide methods let generated
 * component code either hold the factory or call the module directly.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository;
import com.zendetra.authy.domain.token.use_case.GetAuthenticatorTokensUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideGetAuthenticatorTokensUseCaseFactory implements Factory<GetAuthenticatorTokensUseCase> {
  private final Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider;

  public TokenModule_ProvideGetAuthenticatorTokensUseCaseFactory(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider) {
    this.authenticatorTokenRepositoryProvider = authenticatorTokenRepositoryProvider;
  }

  @Override
  public GetAuthenticatorTokensUseCase get() {
    // The repository is resolved on every get(), so whether separate use cases share one
    // repository depends on the provider passed in.
    return provideGetAuthenticatorTokensUseCase(authenticatorTokenRepositoryProvider.get());
  }

  public static TokenModule_ProvideGetAuthenticatorTokensUseCaseFactory create(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider) {
    return new TokenModule_ProvideGetAuthenticatorTokensUseCaseFactory(authenticatorTokenRepositoryProvider);
  }

  public static GetAuthenticatorTokensUseCase provideGetAuthenticatorTokensUseCase(
      AuthenticatorTokenRepository authenticatorTokenRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideGetAuthenticatorTokensUseCase(authenticatorTokenRepository));
  }
}
