/*
 * Supplies the UserRegistrationApi from a Retrofit instance. get() takes the Retrofit from its
 * provider and passes it through the static provideRegistrationApi, which calls the module
 * singleton and rejects a null result.
 */
package com.zendetra.authy.presentation.user;

import com.zendetra.authy.api.apis.UserRegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegistrationAuthenticationModule_ProvideRegistrationApiFactory implements Factory<UserRegistrationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RegistrationAuthenticationModule_ProvideRegistrationApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserRegistrationApi get() {
    return provideRegistrationApi(retrofitProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideRegistrationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RegistrationAuthenticationModule_ProvideRegistrationApiFactory(retrofitProvider);
  }

  public static UserRegistrationApi provideRegistrationApi(Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // nothing that depends on UserRegistrationApi through this factory sees null.
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideRegistrationApi(retrofit));
  }
}
