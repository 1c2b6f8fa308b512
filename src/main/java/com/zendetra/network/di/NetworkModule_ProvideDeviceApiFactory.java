/*
 * Supplies a DeviceApi from the new_api package to the dependency graph. get pulls a
 * Retrofit.Builder and an OkHttpClient from their providers and hands both to
 * NetworkModule.INSTANCE.provideDeviceApi. The graph obtains the factory through create before
 * calling get, and the static provideDeviceApi runs the same step for callers that already hold
 * both inputs.
 */
package com.zendetra.network.di;

import com.zendetra.network.new_api.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDeviceApiFactory implements Factory<DeviceApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideDeviceApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DeviceApi get() {
    // Both providers are asked afresh on every call, so whether the builder or client is reused
    // depends on how those providers behave, not on this factory.
    return provideDeviceApi(retrofitBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideDeviceApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideDeviceApiFactory(retrofitBuilderProvider, okHttpClientProvider);
  }

  public static DeviceApi provideDeviceApi(Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null, so a null DeviceApi never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeviceApi(retrofitBuilder, okHttpClient));
  }
}
