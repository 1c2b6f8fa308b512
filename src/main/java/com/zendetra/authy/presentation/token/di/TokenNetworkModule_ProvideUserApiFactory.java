/*
 * Dagger factory that supplies UserApi from TokenNetworkModule. Each get call asks the provider
 * for a Retrofit and hands it to the static provideUserApi, which this class does not cache. A
 * null from the module makes checkNotNullFromProvides throw.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.user.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideUserApiFactory(retrofitProvider);
  }

  public static UserApi provideUserApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideUserApi(retrofit));
  }
}
