/*
 * Supplies an AuthenticatorTokenApi by asking the Retrofit provider for a Retrofit on each get
 * call and passing it to TokenNetworkModule.provideAuthenticatorTokenApi.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.AuthenticatorTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideAuthenticatorTokenApiFactory implements Factory<AuthenticatorTokenApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideAuthenticatorTokenApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticatorTokenApi get() {
    // No instance is cached here, so every get reaches the module again with whatever Retrofit the
    // provider returns at that moment.
    return provideAuthenticatorTokenApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideAuthenticatorTokenApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideAuthenticatorTokenApiFactory(retrofitProvider);
  }

  public static AuthenticatorTokenApi provideAuthenticatorTokenApi(Retrofit retrofit) {
    // A null module result raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideAuthenticatorTokenApi(retrofit));
  }
}
