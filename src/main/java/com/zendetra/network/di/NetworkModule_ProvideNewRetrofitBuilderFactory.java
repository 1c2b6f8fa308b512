/*
 * Supplies a Retrofit.Builder made by NetworkModule.INSTANCE.provideNewRetrofitBuilder from the
 * Json that networkJsonProvider yields. It has the same shape as the legacy builder factory and
 * differs only in which module method it calls.
 */
package com.zendetra.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNewRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<Json> networkJsonProvider;

  public NetworkModule_ProvideNewRetrofitBuilderFactory(Provider<Json> networkJsonProvider) {
    this.networkJsonProvider = networkJsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The Json provider is queried on each get, so every builder request reruns the module method.
    return provideNewRetrofitBuilder(networkJsonProvider.get());
  }

  public static NetworkModule_ProvideNewRetrofitBuilderFactory create(
      Provider<Json> networkJsonProvider) {
    return new NetworkModule_ProvideNewRetrofitBuilderFactory(networkJsonProvider);
  }

  public static Retrofit.Builder provideNewRetrofitBuilder(Json networkJson) {
    // A null builder from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNewRetrofitBuilder(networkJson));
  }
}
