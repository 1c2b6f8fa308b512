/*
 * Supplies a VerifyTokenApi to the dependency graph. get pulls a Retrofit.Builder and an
 * OkHttpClient from their providers and passes them to NetworkModule.INSTANCE.provideFactorApi.
 * The graph obtains the factory through create before calling get, and the static provideFactorApi
 * runs the same step for callers that already hold both inputs.
 */
package com.zendetra.network.di;

import com.zendetra.network.VerifyTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFactorApiFactory implements Factory<VerifyTokenApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideFactorApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VerifyTokenApi get() {
    return provideFactorApi(retrofitBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideFactorApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideFactorApiFactory(retrofitBuilderProvider, okHttpClientProvider);
  }

  public static VerifyTokenApi provideFactorApi(Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null, so get never yields a
    // null VerifyTokenApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFactorApi(retrofitBuilder, okHttpClient));
  }
}
