/*
 * Supplies an OkHttpClient by taking an ApiKeyInterceptor from its provider and passing it to
 * NetworkModule.INSTANCE.provideOkHttpClientWithApiKeyInterceptor. It is one of two OkHttpClient
 * factories in this package. The other takes no inputs, so the two bindings share a type but
 * differ in what they hand the module.
 */
package com.zendetra.network.di;

import com.zendetra.network.interceptor.ApiKeyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientWithApiKeyInterceptorFactory implements Factory<OkHttpClient> {
  private final Provider<ApiKeyInterceptor> apiKeyInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientWithApiKeyInterceptorFactory(
      Provider<ApiKeyInterceptor> apiKeyInterceptorProvider) {
    this.apiKeyInterceptorProvider = apiKeyInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A fresh interceptor request goes to the provider on every get, before the module builds the
    // client.
    return provideOkHttpClientWithApiKeyInterceptor(apiKeyInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientWithApiKeyInterceptorFactory create(
      Provider<ApiKeyInterceptor> apiKeyInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientWithApiKeyInterceptorFactory(apiKeyInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClientWithApiKeyInterceptor(
      ApiKeyInterceptor apiKeyInterceptor) {
    // A null client from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientWithApiKeyInterceptor(apiKeyInterceptor));
  }
}
