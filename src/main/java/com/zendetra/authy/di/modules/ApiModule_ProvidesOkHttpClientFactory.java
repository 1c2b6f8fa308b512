/*
 * Adapts ApiModule.providesOkHttpClient to Dagger's Factory interface. get() pulls the Context
 * from its provider each time and asks the module to build a client from it. No result is cached
 * here.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesOkHttpClientFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module, contextProvider.get());
  }

  public static ApiModule_ProvidesOkHttpClientFactory create(ApiModule module,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidesOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient providesOkHttpClient(ApiModule instance, Context context) {
    // A null client from the module method raises an exception here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(context));
  }
}
