/*
 * Supplies UserVerificationNetworkDataSource by combining a UserVerificationApi and an
 * AuthenticatedUserRegistrationApi. UserVerificationModule also provides both of these types.
 * get() fetches both from the providers given to create(), and the static method passes them to
 * the module's shared INSTANCE. The factory itself builds no API; it only forwards what the
 * providers return.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.api.apis.AuthenticatedUserRegistrationApi;
import com.zendetra.authy.api.apis.UserVerificationApi;
import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory implements Factory<UserVerificationNetworkDataSource> {
  private final Provider<UserVerificationApi> userVerificationApiProvider;

  private final Provider<AuthenticatedUserRegistrationApi> authenticatedUserRegistrationApiProvider;

  public UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory(
      Provider<UserVerificationApi> userVerificationApiProvider,
      Provider<AuthenticatedUserRegistrationApi> authenticatedUserRegistrationApiProvider) {
    this.userVerificationApiProvider = userVerificationApiProvider;
    this.authenticatedUserRegistrationApiProvider = authenticatedUserRegistrationApiProvider;
  }

  @Override
  public UserVerificationNetworkDataSource get() {
    // The two providers are queried in parameter order on every call, so each get() may see
    // different API objects if the providers are unscoped.
    return provideUserVerificationNetworkDataSource(userVerificationApiProvider.get(), authenticatedUserRegistrationApiProvider.get());
  }

  public static UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory create(
      Provider<UserVerificationApi> userVerificationApiProvider,
      Provider<AuthenticatedUserRegistrationApi> authenticatedUserRegistrationApiProvider) {
    return new UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory(userVerificationApiProvider, authenticatedUserRegistrationApiProvider);
  }

  public static UserVerificationNetworkDataSource provideUserVerificationNetworkDataSource(
      UserVerificationApi userVerificationApi,
      AuthenticatedUserRegistrationApi authenticatedUserRegistrationApi) {
    // Throws a NullPointerException when the module returns null, so the repository factory never
    // receives a missing data source.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideUserVerificationNetworkDataSource(userVerificationApi, authenticatedUserRegistrationApi));
  }
}
