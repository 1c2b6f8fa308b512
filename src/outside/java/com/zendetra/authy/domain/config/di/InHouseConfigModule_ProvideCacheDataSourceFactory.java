/*
 * Builds the config cache data source from an Android Context. get() resolves the Context from its
 * provider, then the static provideCacheDataSource forwards it to InHouseConfigModule.INSTANCE.
 * Because of this pair, a caller can go through the provider or pass a Context directly.
 */
package com.zendetra.authy.domain.config.di;

import android.content.Context;

import com.zendetra.authy.domain.config.repository.InHouseConfigCacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InHouseConfigModule_ProvideCacheDataSourceFactory implements Factory<InHouseConfigCacheDataSource> {
  private final Provider<Context> contextProvider;

  public InHouseConfigModule_ProvideCacheDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InHouseConfigCacheDataSource get() {
    return provideCacheDataSource(contextProvider.get());
  }

  public static InHouseConfigModule_ProvideCacheDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new InHouseConfigModule_ProvideCacheDataSourceFactory(contextProvider);
  }

  public static InHouseConfigCacheDataSource provideCacheDataSource(Context context) {
    // A null return from the module fails here with an exception instead of being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(InHouseConfigModule.INSTANCE.provideCacheDataSource(context));
  }
}
