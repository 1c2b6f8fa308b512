/*
 * Supplies a TokensCountUseCase by resolving a TokensCollectionAdapter and passing it to
 * TokensPresentationModule's INSTANCE. The adapter field keeps the storageCoordinator name also
 * used in the delete-token factory.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.domain.tokens.TokensCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideTokensCountUseCaseFactory implements Factory<TokensCountUseCase> {
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  public TokensPresentationModule_ProvideTokensCountUseCaseFactory(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
  }

  @Override
  public TokensCountUseCase get() {
    // No instance is cached, so each injection resolves the adapter again and calls the module
    // again.
    return provideTokensCountUseCase(storageCoordinatorProvider.get());
  }

  public static TokensPresentationModule_ProvideTokensCountUseCaseFactory create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    return new TokensPresentationModule_ProvideTokensCountUseCaseFactory(storageCoordinatorProvider);
  }

  public static TokensCountUseCase provideTokensCountUseCase(
      TokensCollectionAdapter storageCoordinator) {
    // If the module returns null, a NullPointerException is thrown instead of the null reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideTokensCountUseCase(storageCoordinator));
  }
}
