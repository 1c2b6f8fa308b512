/*
 * Supplies a TokenAssetsApi for injection. It takes a Retrofit from its provider and passes it to
 * the shared INSTANCE of TokenNetworkModule. If the module returns null, the call throws instead
 * of injecting null.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.token.TokenAssetsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideTokensAssetAPIFactory implements Factory<TokenAssetsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideTokensAssetAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenAssetsApi get() {
    // The factory caches nothing, so each call resolves Retrofit again and runs the module method
    // again.
    return provideTokensAssetAPI(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideTokensAssetAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideTokensAssetAPIFactory(retrofitProvider);
  }

  public static TokenAssetsApi provideTokensAssetAPI(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideTokensAssetAPI(retrofit));
  }
}
