/*
 * Adapts ApiModule.providesApiContainer to Dagger's Factory interface. Each get() pulls a Context
 * and then an OkHttpClient from their providers and passes both to the module method. The factory
 * keeps no cached result, so any reuse comes from how the component wraps it.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.api.ApiContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesApiContainerFactory implements Factory<ApiContainer> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesApiContainerFactory(ApiModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiContainer get() {
    // Both providers are resolved on every call, so a fresh OkHttpClient is requested unless its
    // own provider is scoped.
    return providesApiContainer(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesApiContainerFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesApiContainerFactory(module, contextProvider, okHttpClientProvider);
  }

  public static ApiContainer providesApiContainer(ApiModule instance, Context context,
      OkHttpClient okHttpClient) {
    // A null container coming back from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.providesApiContainer(context, okHttpClient));
  }
}
