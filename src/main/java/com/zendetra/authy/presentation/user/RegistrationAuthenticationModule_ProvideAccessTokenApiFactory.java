/*
 * Supplies an AccessTokenApi to the dependency graph. get() takes a Retrofit from the held
 * provider and passes it to the static provideAccessTokenApi, which calls the
 * RegistrationAuthenticationModule singleton and rejects a null result.
 */
package com.zendetra.authy.presentation.user;

import com.zendetra.authy.api.apis.AccessTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegistrationAuthenticationModule_ProvideAccessTokenApiFactory implements Factory<AccessTokenApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RegistrationAuthenticationModule_ProvideAccessTokenApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccessTokenApi get() {
    return provideAccessTokenApi(retrofitProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideAccessTokenApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RegistrationAuthenticationModule_ProvideAccessTokenApiFactory(retrofitProvider);
  }

  public static AccessTokenApi provideAccessTokenApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of get() or of this static method never receive null.
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideAccessTokenApi(retrofit));
  }
}
