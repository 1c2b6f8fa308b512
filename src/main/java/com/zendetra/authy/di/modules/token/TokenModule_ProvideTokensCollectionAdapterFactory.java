/*
 * Supplies a TokensCollectionAdapter to the injection graph by delegating to the TokenModule
 * singleton's provideTokensCollectionAdapter method. The constructor only stores three providers.
 * Each get() resolves them in argument order (tokens collection, deprecated authenticator mapper,
 * Authy mapper) and passes the results to the static provide method. That static method is the
 * single point where the module is called, and it rejects a null result so that null never reaches
 * consumers.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.repository.AuthyTokenMapper;
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideTokensCollectionAdapterFactory implements Factory<TokensCollectionAdapter> {
  /**
   * Asked again on every get(), so whether all adapters share one collection depends on how this
   * provider is bound.
   */
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider;

  private final Provider<AuthyTokenMapper> authyTokenMapperProvider;

  public TokenModule_ProvideTokensCollectionAdapterFactory(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider,
      Provider<AuthyTokenMapper> authyTokenMapperProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.deprecatedAuthenticatorTokenMapperProvider = deprecatedAuthenticatorTokenMapperProvider;
    this.authyTokenMapperProvider = authyTokenMapperProvider;
  }

  @Override
  public TokensCollectionAdapter get() {
    // Java evaluates the arguments left to right, so a provider that throws stops the later ones
    // from being requested.
    return provideTokensCollectionAdapter(tokensCollectionProvider.get(), deprecatedAuthenticatorTokenMapperProvider.get(), authyTokenMapperProvider.get());
  }

  public static TokenModule_ProvideTokensCollectionAdapterFactory create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider,
      Provider<AuthyTokenMapper> authyTokenMapperProvider) {
    return new TokenModule_ProvideTokensCollectionAdapterFactory(tokensCollectionProvider, deprecatedAuthenticatorTokenMapperProvider, authyTokenMapperProvider);
  }

  public static TokensCollectionAdapter provideTokensCollectionAdapter(
      TokensCollection tokensCollection, DeprecatedAuthenticatorTokenMapper deprecatedAuthenticatorTokenMapper,
      AuthyTokenMapper authyTokenMapper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. A
    // missing adapter therefore fails here, at injection time, rather than later at first use.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideTokensCollectionAdapter(tokensCollection, deprecatedAuthenticatorTokenMapper, authyTokenMapper));
  }
}
