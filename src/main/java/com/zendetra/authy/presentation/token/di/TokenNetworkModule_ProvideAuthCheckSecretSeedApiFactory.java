/*
 * Supplies a CheckSecretSeedApi built from a Retrofit instance through
 * TokenNetworkModule.provideAuthCheckSecretSeedApi. A sibling factory produces the same type
 * through provideNonAuthCheckSecretSeedApi, so which one a consumer gets depends on which factory
 * the graph wires in.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.CheckSecretSeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideAuthCheckSecretSeedApiFactory implements Factory<CheckSecretSeedApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideAuthCheckSecretSeedApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckSecretSeedApi get() {
    // The Retrofit is fetched fresh on each call, and nothing is cached between calls.
    return provideAuthCheckSecretSeedApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideAuthCheckSecretSeedApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideAuthCheckSecretSeedApiFactory(retrofitProvider);
  }

  public static CheckSecretSeedApi provideAuthCheckSecretSeedApi(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so the API handed out is never null.
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideAuthCheckSecretSeedApi(retrofit));
  }
}
