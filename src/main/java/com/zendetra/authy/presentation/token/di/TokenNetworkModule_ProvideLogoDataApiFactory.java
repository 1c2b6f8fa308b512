/*
 * Supplies a ConfigGeneratorApi through TokenNetworkModule.provideLogoDataApi, feeding it the
 * Retrofit obtained from the provider on each get call.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.network.ConfigGeneratorApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideLogoDataApiFactory implements Factory<ConfigGeneratorApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideLogoDataApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigGeneratorApi get() {
    // Nothing is cached, so each call repeats the provider lookup and the module call.
    return provideLogoDataApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideLogoDataApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideLogoDataApiFactory(retrofitProvider);
  }

  public static ConfigGeneratorApi provideLogoDataApi(Retrofit retrofit) {
    // The ConfigGeneratorApi from provideLogoDataApi must be non-null; otherwise
    // checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideLogoDataApi(retrofit));
  }
}
