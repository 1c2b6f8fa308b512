/*
 * Supplies a CheckSecretSeedApi through TokenNetworkModule.provideNonAuthCheckSecretSeedApi. It
 * shares its type with the factory that calls provideAuthCheckSecretSeedApi, so the two bindings
 * differ only in which module method builds them.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.CheckSecretSeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideNonAuthCheckSecretSeedApiFactory implements Factory<CheckSecretSeedApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideNonAuthCheckSecretSeedApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckSecretSeedApi get() {
    // The Retrofit is taken from the provider on every call, and no API instance is reused across
    // calls.
    return provideNonAuthCheckSecretSeedApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideNonAuthCheckSecretSeedApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideNonAuthCheckSecretSeedApiFactory(retrofitProvider);
  }

  public static CheckSecretSeedApi provideNonAuthCheckSecretSeedApi(Retrofit retrofit) {
    // A null module result is rejected with NullPointerException, so this method never returns
    // null.
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideNonAuthCheckSecretSeedApi(retrofit));
  }
}
