/*
 * Builds the UserRegistrationNetworkDataSource for Dagger from a UserRegistrationApi, the type the
 * sibling API factory produces. get() asks the provider for the API each time and passes it
 * through the static provideUserNetworkDataSource to RegistrationModule.INSTANCE, with a null
 * check on the result.
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.api.apis.UserRegistrationApi;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_ProvideUserNetworkDataSourceFactory implements Factory<UserRegistrationNetworkDataSource> {
  private final Provider<UserRegistrationApi> userRegistrationApiProvider;

  public RegistrationModule_ProvideUserNetworkDataSourceFactory(
      Provider<UserRegistrationApi> userRegistrationApiProvider) {
    this.userRegistrationApiProvider = userRegistrationApiProvider;
  }

  @Override
  public UserRegistrationNetworkDataSource get() {
    // A new lookup on the API provider happens per get(); no instance is cached in this factory.
    return provideUserNetworkDataSource(userRegistrationApiProvider.get());
  }

  public static RegistrationModule_ProvideUserNetworkDataSourceFactory create(
      Provider<UserRegistrationApi> userRegistrationApiProvider) {
    return new RegistrationModule_ProvideUserNetworkDataSourceFactory(userRegistrationApiProvider);
  }

  public static UserRegistrationNetworkDataSource provideUserNetworkDataSource(
      UserRegistrationApi userRegistrationApi) {
    // A null return from the module method makes checkNotNullFromProvides throw here rather than
    // later at a use site.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideUserNetworkDataSource(userRegistrationApi));
  }
}
