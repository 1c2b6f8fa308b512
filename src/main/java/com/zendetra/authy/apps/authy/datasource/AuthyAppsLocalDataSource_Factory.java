/*
 * Builds AuthyAppsLocalDataSource from a TokensCollectionAdapter and an AuthyTokenMapper,
 * resolving both providers each time get is called and passing them to newInstance in that order.
 */
package com.zendetra.authy.apps.authy.datasource;

import com.zendetra.authy.data.token.repository.AuthyTokenMapper;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthyAppsLocalDataSource_Factory implements Factory<AuthyAppsLocalDataSource> {
  /**
   * Named storageCoordinatorProvider, this field supplies the TokensCollectionAdapter that the
   * data source receives as its storageCoordinator argument.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<AuthyTokenMapper> authyTokenMapperProvider;

  public AuthyAppsLocalDataSource_Factory(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<AuthyTokenMapper> authyTokenMapperProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.authyTokenMapperProvider = authyTokenMapperProvider;
  }

  @Override
  public AuthyAppsLocalDataSource get() {
    return newInstance(storageCoordinatorProvider.get(), authyTokenMapperProvider.get());
  }

  public static AuthyAppsLocalDataSource_Factory create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<AuthyTokenMapper> authyTokenMapperProvider) {
    return new AuthyAppsLocalDataSource_Factory(storageCoordinatorProvider, authyTokenMapperProvider);
  }

  /**
   * newInstance constructs directly from resolved values, for callers that already hold the
   * adapter and mapper.
   */
  public static AuthyAppsLocalDataSource newInstance(TokensCollectionAdapter storageCoordinator,
      AuthyTokenMapper authyTokenMapper) {
    return new AuthyAppsLocalDataSource(storageCoordinator, authyTokenMapper);
  }
}
