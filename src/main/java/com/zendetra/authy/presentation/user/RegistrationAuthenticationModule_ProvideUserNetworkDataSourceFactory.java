/*
 * Supplies a UserRegistrationNetworkDataSource that takes a UserRegistrationApi. get() resolves
 * the API from its provider and passes it to the static provideUserNetworkDataSource, which calls
 * the module singleton and rejects null. The data source type produced here is one of the three
 * inputs taken by the user registration repository factory.
 */
package com.zendetra.authy.presentation.user;

import com.zendetra.authy.api.apis.UserRegistrationApi;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory implements Factory<UserRegistrationNetworkDataSource> {
  private final Provider<UserRegistrationApi> userRegistrationApiProvider;

  public RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory(
      Provider<UserRegistrationApi> userRegistrationApiProvider) {
    this.userRegistrationApiProvider = userRegistrationApiProvider;
  }

  @Override
  public UserRegistrationNetworkDataSource get() {
    // Nothing is cached here: every get() asks the API provider again and calls the module method
    // again.
    return provideUserNetworkDataSource(userRegistrationApiProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory create(
      Provider<UserRegistrationApi> userRegistrationApiProvider) {
    return new RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory(userRegistrationApiProvider);
  }

  public static UserRegistrationNetworkDataSource provideUserNetworkDataSource(
      UserRegistrationApi userRegistrationApi) {
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideUserNetworkDataSource(userRegistrationApi));
  }
}
