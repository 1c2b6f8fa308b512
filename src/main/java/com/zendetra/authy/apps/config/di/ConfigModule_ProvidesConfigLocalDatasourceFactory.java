/*
 * Supplies ConfigLocalDataSource by passing a Gson instance and an Android Context from their
 * providers to ConfigModule's providesConfigLocalDatasource. get resolves both and calls the
 * static providesConfigLocalDatasource, which direct callers also use, so the null check applies
 * on both paths.
 */
package com.zendetra.authy.apps.config.di;

import android.content.Context;

import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigLocalDatasourceFactory implements Factory<ConfigLocalDataSource> {
  private final ConfigModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public ConfigModule_ProvidesConfigLocalDatasourceFactory(ConfigModule module,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigLocalDataSource get() {
    // Gson is resolved before Context, matching the module method's parameter order, and the
    // factory holds neither between calls.
    return providesConfigLocalDatasource(module, gsonProvider.get(), contextProvider.get());
  }

  public static ConfigModule_ProvidesConfigLocalDatasourceFactory create(ConfigModule module,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new ConfigModule_ProvidesConfigLocalDatasourceFactory(module, gsonProvider, contextProvider);
  }

  public static ConfigLocalDataSource providesConfigLocalDatasource(ConfigModule instance,
      Gson gson, Context context) {
    // Throws a NullPointerException if the module returns null, so no null local data source is
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigLocalDatasource(gson, context));
  }
}
