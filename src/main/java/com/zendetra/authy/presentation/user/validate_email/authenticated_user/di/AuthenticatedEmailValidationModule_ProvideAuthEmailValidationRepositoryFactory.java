/*
 * Creates the repository for the authenticated email-validation flow. It takes the network data
 * source, the type built by the sibling data source factory, and passes it to the module's provide
 * method. get() resolves the data source lazily from its provider, and the static helper applies
 * the same null check for callers that already hold a data source. Chained with the sibling
 * factories, data moves from Retrofit to the API, then the data source, then this repository.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.di;

import com.zendetra.authy.data.user.verification.datasource.AuthenticatedEmailValidationNetworkDataSource;
import com.zendetra.authy.data.user.verification.repository.AuthenticatedEmailValidationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatedEmailValidationModule_ProvideAuthEmailValidationRepositoryFactory implements Factory<AuthenticatedEmailValidationRepository> {
  /**
   * A provider for the network data source, resolved only when get() is called.
   */
  private final Provider<AuthenticatedEmailValidationNetworkDataSource> authEValidationNetworkDataSourceProvider;

  public AuthenticatedEmailValidationModule_ProvideAuthEmailValidationRepositoryFactory(
      Provider<AuthenticatedEmailValidationNetworkDataSource> authEValidationNetworkDataSourceProvider) {
    this.authEValidationNetworkDataSourceProvider = authEValidationNetworkDataSourceProvider;
  }

  @Override
  public AuthenticatedEmailValidationRepository get() {
    // Each get() asks the provider for a data source and the module for a repository, so the
    // provider's scoping alone decides whether instances are shared.
    return provideAuthEmailValidationRepository(authEValidationNetworkDataSourceProvider.get());
  }

  public static AuthenticatedEmailValidationModule_ProvideAuthEmailValidationRepositoryFactory create(
      Provider<AuthenticatedEmailValidationNetworkDataSource> authEValidationNetworkDataSourceProvider) {
    return new AuthenticatedEmailValidationModule_ProvideAuthEmailValidationRepositoryFactory(authEValidationNetworkDataSourceProvider);
  }

  public static AuthenticatedEmailValidationRepository provideAuthEmailValidationRepository(
      AuthenticatedEmailValidationNetworkDataSource authenticatedEmailValidationNetworkDataSource) {
    // The provider wrapper throws if the module returns null, so every value leaving this factory
    // is non-null.
    return Preconditions.checkNotNullFromProvides(AuthenticatedEmailValidationModule.INSTANCE.provideAuthEmailValidationRepository(authenticatedEmailValidationNetworkDataSource));
  }
}
