/*
 * Supplies an RsaKeyApi by passing the Retrofit from its provider to
 * TokenNetworkModule.provideRsaKeyApi and returning the non-null result.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.device.RsaKeyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenNetworkModule_ProvideRsaKeyApiFactory implements Factory<RsaKeyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TokenNetworkModule_ProvideRsaKeyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RsaKeyApi get() {
    // Each call resolves the Retrofit anew and calls the module again, since only the provider is
    // stored.
    return provideRsaKeyApi(retrofitProvider.get());
  }

  public static TokenNetworkModule_ProvideRsaKeyApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TokenNetworkModule_ProvideRsaKeyApiFactory(retrofitProvider);
  }

  public static RsaKeyApi provideRsaKeyApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(TokenNetworkModule.INSTANCE.provideRsaKeyApi(retrofit));
  }
}
