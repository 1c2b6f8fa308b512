/*
 * Turns a Retrofit into the ConfigServerApi for the config server. get() resolves the Retrofit
 * from its provider and routes it through provideConfigServerApi to InHouseConfigModule.INSTANCE.
 * The input has the same type that the NetworkModule factory in this document returns.
 */
package com.zendetra.authy.domain.config.di;

import com.zendetra.authy.api.apis.ConfigServerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InHouseConfigModule_ProvideConfigServerApiFactory implements Factory<ConfigServerApi> {
  private final Provider<Retrofit> retrofitProvider;

  public InHouseConfigModule_ProvideConfigServerApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigServerApi get() {
    return provideConfigServerApi(retrofitProvider.get());
  }

  public static InHouseConfigModule_ProvideConfigServerApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new InHouseConfigModule_ProvideConfigServerApiFactory(retrofitProvider);
  }

  public static ConfigServerApi provideConfigServerApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module yields null, so get() never returns a null API.
    return Preconditions.checkNotNullFromProvides(InHouseConfigModule.INSTANCE.provideConfigServerApi(retrofit));
  }
}
