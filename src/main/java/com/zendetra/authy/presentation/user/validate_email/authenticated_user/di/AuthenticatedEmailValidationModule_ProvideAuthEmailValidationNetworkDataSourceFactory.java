/*
 * Produces the network data source for the authenticated email-validation flow from an API client.
 * Its input is the API type that the sibling API factory in this package returns. get() resolves
 * that API from its provider, passes it to the module's provide method and rejects a null result.
 * Nothing is cached here, so each get() call reaches the module again.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.di;

import com.zendetra.authy.api.apis.AuthenticatedEmailValidationApi;
import com.zendetra.authy.data.user.verification.datasource.AuthenticatedEmailValidationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatedEmailValidationModule_ProvideAuthEmailValidationNetworkDataSourceFactory implements Factory<AuthenticatedEmailValidationNetworkDataSource> {
  /**
   * The provider is held rather than the API itself, so the API is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<AuthenticatedEmailValidationApi> authEmailValidationApiProvider;

  public AuthenticatedEmailValidationModule_ProvideAuthEmailValidationNetworkDataSourceFactory(
      Provider<AuthenticatedEmailValidationApi> authEmailValidationApiProvider) {
    this.authEmailValidationApiProvider = authEmailValidationApiProvider;
  }

  @Override
  public AuthenticatedEmailValidationNetworkDataSource get() {
    // Fetching the API inside get() means the data source is only as fresh as whatever scoping the
    // provider applies.
    return provideAuthEmailValidationNetworkDataSource(authEmailValidationApiProvider.get());
  }

  public static AuthenticatedEmailValidationModule_ProvideAuthEmailValidationNetworkDataSourceFactory create(
      Provider<AuthenticatedEmailValidationApi> authEmailValidationApiProvider) {
    return new AuthenticatedEmailValidationModule_ProvideAuthEmailValidationNetworkDataSourceFactory(authEmailValidationApiProvider);
  }

  public static AuthenticatedEmailValidationNetworkDataSource provideAuthEmailValidationNetworkDataSource(
      AuthenticatedEmailValidationApi authEmailValidationApi) {
    // The null check keeps a module that returns null from silently handing a null data source to
    // the repository built from it.
    return Preconditions.checkNotNullFromProvides(AuthenticatedEmailValidationModule.INSTANCE.provideAuthEmailValidationNetworkDataSource(authEmailValidationApi));
  }
}
