/*
 * Builds the config local data source from a Context. get() resolves the Context from its
 * provider, and the static provideLocalDataSource forwards it to InHouseConfigModule.INSTANCE.
 * Callers that already hold a Context can use the static method and skip the provider.
 */
package com.zendetra.authy.domain.config.di;

import android.content.Context;

import com.zendetra.authy.domain.config.repository.InHouseConfigLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InHouseConfigModule_ProvideLocalDataSourceFactory implements Factory<InHouseConfigLocalDataSource> {
  private final Provider<Context> contextProvider;

  public InHouseConfigModule_ProvideLocalDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InHouseConfigLocalDataSource get() {
    // Each get() makes a new call into the module, and whether that yields a fresh object depends
    // on the module.
    return provideLocalDataSource(contextProvider.get());
  }

  public static InHouseConfigModule_ProvideLocalDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new InHouseConfigModule_ProvideLocalDataSourceFactory(contextProvider);
  }

  public static InHouseConfigLocalDataSource provideLocalDataSource(Context context) {
    return Preconditions.checkNotNullFromProvides(InHouseConfigModule.INSTANCE.provideLocalDataSource(context));
  }
}
