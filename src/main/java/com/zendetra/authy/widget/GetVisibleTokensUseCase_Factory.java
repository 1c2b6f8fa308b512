/*
 * Supplies GetVisibleTokensUseCase instances from three providers: a token collection adapter, a
 * deprecated authenticator token mapper and a token mapper. get pulls one value from each provider
 * and passes them to newInstance, which calls the constructor. Nothing is cached here, so each get
 * returns a new use case.
 */
package com.zendetra.authy.widget;

import com.zendetra.authy.data.token.repository.AuthyTokenMapper;
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVisibleTokensUseCase_Factory implements Factory<GetVisibleTokensUseCase> {
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<DeprecatedAuthenticatorTokenMapper> authenticatorMapperProvider;

  private final Provider<AuthyTokenMapper> authyMapperProvider;

  public GetVisibleTokensUseCase_Factory(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> authenticatorMapperProvider,
      Provider<AuthyTokenMapper> authyMapperProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.authenticatorMapperProvider = authenticatorMapperProvider;
    this.authyMapperProvider = authyMapperProvider;
  }

  @Override
  public GetVisibleTokensUseCase get() {
    // Asks all three providers on every call. Whether their values are shared depends only on
    // those providers.
    return newInstance(storageCoordinatorProvider.get(), authenticatorMapperProvider.get(), authyMapperProvider.get());
  }

  public static GetVisibleTokensUseCase_Factory create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> authenticatorMapperProvider,
      Provider<AuthyTokenMapper> authyMapperProvider) {
    // Only wraps the providers. No dependency is resolved until get is called.
    return new GetVisibleTokensUseCase_Factory(storageCoordinatorProvider, authenticatorMapperProvider, authyMapperProvider);
  }

  public static GetVisibleTokensUseCase newInstance(TokensCollectionAdapter storageCoordinator,
      DeprecatedAuthenticatorTokenMapper authenticatorMapper, AuthyTokenMapper authyMapper) {
    // The argument order must match the use case constructor: storage first, then the
    // authenticator mapper, then the token mapper.
    return new GetVisibleTokensUseCase(storageCoordinator, authenticatorMapper, authyMapper);
  }
}
