/*
 * Supplies a NetworkTimeApi by taking a Retrofit.Builder from its provider and passing it to
 * NetworkModule.INSTANCE.provideNetworkTimeApi. Unlike the DeviceApi and VerifyTokenApi factories
 * here, it takes no OkHttpClient, so any HTTP client comes from the builder or the module itself.
 */
package com.zendetra.network.di;

import com.zendetra.network.NetworkTimeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNetworkTimeApiFactory implements Factory<NetworkTimeApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideNetworkTimeApiFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public NetworkTimeApi get() {
    // The builder provider is asked on every get, and the module method runs again each time.
    return provideNetworkTimeApi(retrofitBuilderProvider.get());
  }

  public static NetworkModule_ProvideNetworkTimeApiFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideNetworkTimeApiFactory(retrofitBuilderProvider);
  }

  public static NetworkTimeApi provideNetworkTimeApi(Retrofit.Builder retrofitBuilder) {
    // Throws through checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkTimeApi(retrofitBuilder));
  }
}
