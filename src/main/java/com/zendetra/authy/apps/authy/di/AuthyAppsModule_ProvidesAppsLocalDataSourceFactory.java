/*
 * Supplies an AuthyAppsLocalDataSource to Dagger. It resolves a TokensCollectionAdapter and an
 * AuthyTokenMapper from their providers and passes both to the module's
 * providesAppsLocalDataSource method. Dagger uses the instance method get. The static create and
 * providesAppsLocalDataSource let callers build the factory or call the module directly. The
 * factory stores its inputs once at construction and keeps no result between calls.
 */
package com.zendetra.authy.apps.authy.di;

import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource;
import com.zendetra.authy.data.token.repository.AuthyTokenMapper;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthyAppsModule_ProvidesAppsLocalDataSourceFactory implements Factory<AuthyAppsLocalDataSource> {
  private final AuthyAppsModule module;

  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<AuthyTokenMapper> authyMapperProvider;

  public AuthyAppsModule_ProvidesAppsLocalDataSourceFactory(AuthyAppsModule module,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<AuthyTokenMapper> authyMapperProvider) {
    this.module = module;
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.authyMapperProvider = authyMapperProvider;
  }

  @Override
  public AuthyAppsLocalDataSource get() {
    // Each call asks both providers again, left to right. Whether the adapter and mapper are
    // shared therefore depends on how those providers were bound, not on this class.
    return providesAppsLocalDataSource(module, storageCoordinatorProvider.get(), authyMapperProvider.get());
  }

  public static AuthyAppsModule_ProvidesAppsLocalDataSourceFactory create(AuthyAppsModule module,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<AuthyTokenMapper> authyMapperProvider) {
    return new AuthyAppsModule_ProvidesAppsLocalDataSourceFactory(module, storageCoordinatorProvider, authyMapperProvider);
  }

  public static AuthyAppsLocalDataSource providesAppsLocalDataSource(AuthyAppsModule instance,
      TokensCollectionAdapter storageCoordinator, AuthyTokenMapper authyMapper) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException
    // here, so consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesAppsLocalDataSource(storageCoordinator, authyMapper));
  }
}
