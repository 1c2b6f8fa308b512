/*
 * Builds AuthyAppsRepository instances by calling its constructor with a network data source, a
 * local data source, an Android Context and a CoroutineDispatcher, each drawn from its own
 * provider. Unlike the module-backed factories, no module method sits in between, and no null
 * check is applied because a constructor cannot return null. get pulls all four dependencies and
 * forwards them to newInstance, while create only wraps the four providers into a factory.
 */
package com.zendetra.authy.apps.authy.repository;

import android.content.Context;

import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsNetworkDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthyAppsRepository_Factory implements Factory<AuthyAppsRepository> {
  private final Provider<AuthyAppsNetworkDataSource> networkDataSourceProvider;

  private final Provider<AuthyAppsLocalDataSource> localDataSourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public AuthyAppsRepository_Factory(Provider<AuthyAppsNetworkDataSource> networkDataSourceProvider,
      Provider<AuthyAppsLocalDataSource> localDataSourceProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.contextProvider = contextProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AuthyAppsRepository get() {
    // The four providers are queried left to right on every call, so a repository built here gets
    // whatever instances those providers hand out at that moment.
    return newInstance(networkDataSourceProvider.get(), localDataSourceProvider.get(), contextProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AuthyAppsRepository_Factory create(
      Provider<AuthyAppsNetworkDataSource> networkDataSourceProvider,
      Provider<AuthyAppsLocalDataSource> localDataSourceProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new AuthyAppsRepository_Factory(networkDataSourceProvider, localDataSourceProvider, contextProvider, backgroundDispatcherProvider);
  }

  /**
   * Lets code outside the dependency graph build a repository from objects it already holds,
   * without any providers.
   */
  public static AuthyAppsRepository newInstance(AuthyAppsNetworkDataSource networkDataSource,
      AuthyAppsLocalDataSource localDataSource, Context context,
      CoroutineDispatcher backgroundDispatcher) {
    return new AuthyAppsRepository(networkDataSource, localDataSource, context, backgroundDispatcher);
  }
}
