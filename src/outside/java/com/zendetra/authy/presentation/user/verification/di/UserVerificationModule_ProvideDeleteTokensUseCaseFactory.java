/*
 * Supplies DeleteTokensUseCase to Dagger. Each get() pulls the three dependencies from the stored
 * providers and hands them to provideDeleteTokensUseCase, which forwards them to the
 * UserVerificationModule singleton and rejects a null result. The constructor and create() only
 * store the providers, so no dependency is resolved until get() runs.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.domain.tokens.DeleteTokensUseCase;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensPositionStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideDeleteTokensUseCaseFactory implements Factory<DeleteTokensUseCase> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<TokensPositionStorage> tokensPositionStorageProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  public UserVerificationModule_ProvideDeleteTokensUseCaseFactory(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<TokensPositionStorage> tokensPositionStorageProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.tokensPositionStorageProvider = tokensPositionStorageProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
  }

  @Override
  public DeleteTokensUseCase get() {
    // Providers are resolved in argument order: tokens collection, position storage, then
    // one-touch accounts; they are resolved again on each call, so whether instances repeat
    // follows each provider's own scoping.
    return provideDeleteTokensUseCase(tokensCollectionProvider.get(), tokensPositionStorageProvider.get(), oneTouchAccountCollectionProvider.get());
  }

  public static UserVerificationModule_ProvideDeleteTokensUseCaseFactory create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<TokensPositionStorage> tokensPositionStorageProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider) {
    // This factory holds providers, so unlike the no-argument factories create() builds a new
    // factory on each call instead of sharing one.
    return new UserVerificationModule_ProvideDeleteTokensUseCaseFactory(tokensCollectionProvider, tokensPositionStorageProvider, oneTouchAccountCollectionProvider);
  }

  public static DeleteTokensUseCase provideDeleteTokensUseCase(
      TokensCollection tokensCollection, TokensPositionStorage tokensPositionStorage,
      OneTouchAccountCollection oneTouchAccountCollection) {
    // checkNotNullFromProvides throws a NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideDeleteTokensUseCase(tokensCollection, tokensPositionStorage, oneTouchAccountCollection));
  }
}
