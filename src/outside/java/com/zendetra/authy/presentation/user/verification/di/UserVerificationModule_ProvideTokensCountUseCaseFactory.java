/*
 * Supplies TokensCountUseCase to Dagger from a single TokensCollection provider. get() resolves
 * the collection and passes it through provideTokensCountUseCase to the UserVerificationModule
 * singleton, which builds the use case.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.domain.tokens.TokensCountUseCase;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideTokensCountUseCaseFactory implements Factory<TokensCountUseCase> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  public UserVerificationModule_ProvideTokensCountUseCaseFactory(
      Provider<TokensCollection> tokensCollectionProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  @Override
  public TokensCountUseCase get() {
    return provideTokensCountUseCase(tokensCollectionProvider.get());
  }

  public static UserVerificationModule_ProvideTokensCountUseCaseFactory create(
      Provider<TokensCollection> tokensCollectionProvider) {
    // Each factory keeps its own provider, so create() returns a new factory on every call.
    return new UserVerificationModule_ProvideTokensCountUseCaseFactory(tokensCollectionProvider);
  }

  public static TokensCountUseCase provideTokensCountUseCase(TokensCollection tokensCollection) {
    // A null from the module method makes checkNotNullFromProvides throw instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideTokensCountUseCase(tokensCollection));
  }
}
