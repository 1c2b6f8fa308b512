/*
 * Supplies the ConfigApi binding by passing a Context and an OkHttpClient, both pulled from
 * providers, to ConfigModule's providesConfigApi method. How the API client is assembled therefore
 * lives in the module, not here. get is the entry Dagger calls, create builds the factory, and the
 * static providesConfigApi runs the module method directly.
 */
package com.zendetra.authy.apps.config.di;

import android.content.Context;

import com.zendetra.authy.apps.config.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ConfigModule_ProvidesConfigApiFactory implements Factory<ConfigApi> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ConfigModule_ProvidesConfigApiFactory(ConfigModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ConfigApi get() {
    return providesConfigApi(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static ConfigModule_ProvidesConfigApiFactory create(ConfigModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ConfigModule_ProvidesConfigApiFactory(module, contextProvider, okHttpClientProvider);
  }

  public static ConfigApi providesConfigApi(ConfigModule instance, Context context,
      OkHttpClient okHttpClient) {
    // If the module method returns null, this throws a NullPointerException instead of letting
    // null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigApi(context, okHttpClient));
  }
}
