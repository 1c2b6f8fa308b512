/*
 * Builds AuthenticatorAssetsRepository objects for Dagger from six providers: an apps API, a token
 * collection, a collection adapter, a token-sync use case, a token mapper and a token config.
 * get() pulls one value from each provider per call and passes them to newInstance, which invokes
 * the repository constructor. create() only wraps the providers in a new factory. The providers
 * are fixed at construction, and nothing built is cached here.
 */
package com.zendetra.authy.apps.config.repository;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.domain.token.use_case.SyncAuthenticatorTokensUseCase;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorAssetsRepository_Factory implements Factory<AuthenticatorAssetsRepository> {
  private final Provider<AppsApi> appsApiProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  /**
   * Typed as TokensCollectionAdapter though named storageCoordinator; it fills the repository's
   * third constructor argument.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider;

  private final Provider<DeprecatedAuthenticatorTokenMapper> authenticatorTokenMapperProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  public AuthenticatorAssetsRepository_Factory(Provider<AppsApi> appsApiProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> authenticatorTokenMapperProvider,
      Provider<TokensConfig> tokensConfigProvider) {
    this.appsApiProvider = appsApiProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.syncAuthenticatorTokensUseCaseProvider = syncAuthenticatorTokensUseCaseProvider;
    this.authenticatorTokenMapperProvider = authenticatorTokenMapperProvider;
    this.tokensConfigProvider = tokensConfigProvider;
  }

  @Override
  public AuthenticatorAssetsRepository get() {
    // Providers are read in constructor parameter order on every call, so each repository gets
    // whatever each provider hands out at that moment; any sharing comes from the providers' own
    // scoping.
    return newInstance(appsApiProvider.get(), tokensCollectionProvider.get(), storageCoordinatorProvider.get(), syncAuthenticatorTokensUseCaseProvider.get(), authenticatorTokenMapperProvider.get(), tokensConfigProvider.get());
  }

  /**
   * Static entry point for wiring code. It neither calls nor validates the providers, so a null
   * provider only fails once get() runs.
   */
  public static AuthenticatorAssetsRepository_Factory create(Provider<AppsApi> appsApiProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> authenticatorTokenMapperProvider,
      Provider<TokensConfig> tokensConfigProvider) {
    return new AuthenticatorAssetsRepository_Factory(appsApiProvider, tokensCollectionProvider, storageCoordinatorProvider, syncAuthenticatorTokensUseCaseProvider, authenticatorTokenMapperProvider, tokensConfigProvider);
  }

  public static AuthenticatorAssetsRepository newInstance(AppsApi appsApi,
      TokensCollection tokensCollection, TokensCollectionAdapter storageCoordinator,
      SyncAuthenticatorTokensUseCase syncAuthenticatorTokensUseCase,
      DeprecatedAuthenticatorTokenMapper authenticatorTokenMapper, TokensConfig tokensConfig) {
    // Used both by get() and by callers who already hold the six values; it adds no checks of its
    // own before calling the constructor.
    return new AuthenticatorAssetsRepository(appsApi, tokensCollection, storageCoordinator, syncAuthenticatorTokensUseCase, authenticatorTokenMapper, tokensConfig);
  }
}
