/*
 * Supplies an AuthyTokenApi: get takes a Retrofit from its provider and hands it to
 * TokenNetworkModule.provideAuthyTokenApi.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.AuthyTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideAuthyTokenApiFactory implements Factory<AuthyTokenApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideAuthyTokenApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthyTokenApi get() {
    // Each call repeats the Retrofit lookup and the module call, since the factory stores only the
    // provider.
    return provideAuthyTokenApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideAuthyTokenApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideAuthyTokenApiFactory(retrofitProvider);
  }

  public static AuthyTokenApi provideAuthyTokenApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // never see null.
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideAuthyTokenApi(retrofit));
  }
}
