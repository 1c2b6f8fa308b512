/*
 * Builds a CustomLogoCacheDataSource around a LogoCache. get() resolves the cache from its
 * provider and passes it to the static provide method, which delegates to TokenModule.INSTANCE and
 * null-checks the result.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.apps.config.datasource.CustomLogoCacheDataSource;
import com.zendetra.authy.apps.config.loader.cache.LogoCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideLogoCachedDataSourceFactory implements Factory<CustomLogoCacheDataSource> {
  private final Provider<LogoCache> logoCacheProvider;

  public TokenModule_ProvideLogoCachedDataSourceFactory(Provider<LogoCache> logoCacheProvider) {
    this.logoCacheProvider = logoCacheProvider;
  }

  @Override
  public CustomLogoCacheDataSource get() {
    // The data source sees whichever LogoCache the provider returns on this call, because the
    // factory keeps no instance.
    return provideLogoCachedDataSource(logoCacheProvider.get());
  }

  public static TokenModule_ProvideLogoCachedDataSourceFactory create(
      Provider<LogoCache> logoCacheProvider) {
    return new TokenModule_ProvideLogoCachedDataSourceFactory(logoCacheProvider);
  }

  public static CustomLogoCacheDataSource provideLogoCachedDataSource(LogoCache logoCache) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideLogoCachedDataSource(logoCache));
  }
}
