/*
 * Creates AssetDataSource objects from an Android Context and a CoroutineDispatcher obtained
 * through providers, passing them straight to the constructor. get resolves both on each call and
 * delegates to newInstance. Callers can also use newInstance directly with objects they already
 * hold, and create only wraps the providers.
 */
package com.zendetra.authy.apps.config.datasource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AssetDataSource_Factory implements Factory<AssetDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public AssetDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AssetDataSource get() {
    // No instance is kept between calls, so each get yields a new AssetDataSource.
    return newInstance(contextProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AssetDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new AssetDataSource_Factory(contextProvider, backgroundDispatcherProvider);
  }

  public static AssetDataSource newInstance(Context context,
      CoroutineDispatcher backgroundDispatcher) {
    return new AssetDataSource(context, backgroundDispatcher);
  }
}
