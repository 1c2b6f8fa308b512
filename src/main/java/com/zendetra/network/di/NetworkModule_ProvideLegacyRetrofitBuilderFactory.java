/*
 * Supplies a Retrofit.Builder made by NetworkModule.INSTANCE.provideLegacyRetrofitBuilder from the
 * Json that networkJsonProvider yields. A builder of this type is the input that the API factories
 * in this package take.
 */
package com.zendetra.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLegacyRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<Json> networkJsonProvider;

  public NetworkModule_ProvideLegacyRetrofitBuilderFactory(Provider<Json> networkJsonProvider) {
    this.networkJsonProvider = networkJsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The Json provider is asked on each get, so every builder request reruns the module method.
    return provideLegacyRetrofitBuilder(networkJsonProvider.get());
  }

  public static NetworkModule_ProvideLegacyRetrofitBuilderFactory create(
      Provider<Json> networkJsonProvider) {
    return new NetworkModule_ProvideLegacyRetrofitBuilderFactory(networkJsonProvider);
  }

  public static Retrofit.Builder provideLegacyRetrofitBuilder(Json networkJson) {
    // A null builder from the module makes checkNotNullFromProvides throw instead of returning.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLegacyRetrofitBuilder(networkJson));
  }
}
