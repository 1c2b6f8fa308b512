/*
 * Supplies a FactorApi by passing the Retrofit from its provider to
 * TokenNetworkModule.provideFactorApi and null-checking the result.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.factor.FactorApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideFactorApiFactory implements Factory<FactorApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideFactorApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FactorApi get() {
    // The Retrofit is resolved at call time, not at construction, and no FactorApi is kept between
    // calls.
    return provideFactorApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideFactorApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideFactorApiFactory(retrofitProvider);
  }

  public static FactorApi provideFactorApi(Retrofit retrofit) {
    // A null from the module throws NullPointerException here rather than reaching a consumer.
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideFactorApi(retrofit));
  }
}
