/*
 * Supplies the DeviceApi from the legacy_api package. That type is separate from the new_api
 * DeviceApi with the same simple name, so the import decides which binding this factory serves.
 * get pulls a Retrofit.Builder and an OkHttpClient from their providers and hands both to
 * NetworkModule.INSTANCE.provideLegacyDeviceApi.
 */
package com.zendetra.network.di;

import com.zendetra.network.legacy_api.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLegacyDeviceApiFactory implements Factory<DeviceApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideLegacyDeviceApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DeviceApi get() {
    // Both providers are queried on every call, builder first and then client, before the module
    // method runs.
    return provideLegacyDeviceApi(retrofitBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideLegacyDeviceApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideLegacyDeviceApiFactory(retrofitBuilderProvider, okHttpClientProvider);
  }

  public static DeviceApi provideLegacyDeviceApi(Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient) {
    // A null result from the module makes checkNotNullFromProvides throw rather than return.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLegacyDeviceApi(retrofitBuilder, okHttpClient));
  }
}
