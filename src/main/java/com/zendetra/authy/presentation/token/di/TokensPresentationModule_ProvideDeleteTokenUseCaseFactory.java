/*
 * Produces a DeleteTokensUseCase from a OneTouchAccountCollection and a TokensCollectionAdapter.
 * Both are fetched from their providers when get() runs and passed to TokensPresentationModule's
 * INSTANCE.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideDeleteTokenUseCaseFactory implements Factory<DeleteTokensUseCase> {
  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  /**
   * Holds the TokensCollectionAdapter provider. The storageCoordinator name carries through to the
   * second argument of the module call.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  public TokensPresentationModule_ProvideDeleteTokenUseCaseFactory(
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.storageCoordinatorProvider = storageCoordinatorProvider;
  }

  @Override
  public DeleteTokensUseCase get() {
    // The account collection is resolved first and the adapter second, which matches the parameter
    // order of the module method.
    return provideDeleteTokenUseCase(oneTouchAccountCollectionProvider.get(), storageCoordinatorProvider.get());
  }

  public static TokensPresentationModule_ProvideDeleteTokenUseCaseFactory create(
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    return new TokensPresentationModule_ProvideDeleteTokenUseCaseFactory(oneTouchAccountCollectionProvider, storageCoordinatorProvider);
  }

  public static DeleteTokensUseCase provideDeleteTokenUseCase(
      OneTouchAccountCollection oneTouchAccountCollection,
      TokensCollectionAdapter storageCoordinator) {
    // If the module returns a null use case, it is rejected with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideDeleteTokenUseCase(oneTouchAccountCollection, storageCoordinator));
  }
}
