/*
 * Assembles a VerifyNewerCustomLogoUseCase from two dependencies, a ConfigRepositoryContract and
 * an AuthenticatorTokenRepository. Each get() resolves both providers, config first, and forwards
 * them in that order to TokensPresentationModule.INSTANCE.provideVerifyNewerCustomLogoUseCase; the
 * static provide method does the same for callers that already hold instances.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository;
import com.zendetra.authy.domain.token.use_case.VerifyNewerCustomLogoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideVerifyNewerCustomLogoUseCaseFactory implements Factory<VerifyNewerCustomLogoUseCase> {
  private final Provider<ConfigRepositoryContract> configRepositoryProvider;

  private final Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider;

  public TokensPresentationModule_ProvideVerifyNewerCustomLogoUseCaseFactory(
      Provider<ConfigRepositoryContract> configRepositoryProvider,
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.authenticatorTokenRepositoryProvider = authenticatorTokenRepositoryProvider;
  }

  @Override
  public VerifyNewerCustomLogoUseCase get() {
    // Argument order follows the module method's signature, config repository first and token
    // repository second; swapping the providers passed to create would not compile because their
    // generic types differ.
    return provideVerifyNewerCustomLogoUseCase(configRepositoryProvider.get(), authenticatorTokenRepositoryProvider.get());
  }

  public static TokensPresentationModule_ProvideVerifyNewerCustomLogoUseCaseFactory create(
      Provider<ConfigRepositoryContract> configRepositoryProvider,
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider) {
    return new TokensPresentationModule_ProvideVerifyNewerCustomLogoUseCaseFactory(configRepositoryProvider, authenticatorTokenRepositoryProvider);
  }

  public static VerifyNewerCustomLogoUseCase provideVerifyNewerCustomLogoUseCase(
      ConfigRepositoryContract configRepository,
      AuthenticatorTokenRepository authenticatorTokenRepository) {
    // Null from the module method raises an exception here, so the use case returned is never
    // null.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideVerifyNewerCustomLogoUseCase(configRepository, authenticatorTokenRepository));
  }
}
