/*
 * Builds the UserRegistrationRepository for Dagger from a UserRegistrationNetworkDataSource,
 * completing the chain in this package where the API feeds the data source and the data source
 * feeds the repository. get() fetches the data source from its provider and passes it through the
 * static provideUserRepository to RegistrationModule.INSTANCE.
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_ProvideUserRepositoryFactory implements Factory<UserRegistrationRepository> {
  private final Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider;

  public RegistrationModule_ProvideUserRepositoryFactory(
      Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider) {
    this.userRegistrationNetworkDataSourceProvider = userRegistrationNetworkDataSourceProvider;
  }

  @Override
  public UserRegistrationRepository get() {
    // The data source provider is called on every get(), so a repository gets whatever instance
    // that provider's scope yields.
    return provideUserRepository(userRegistrationNetworkDataSourceProvider.get());
  }

  public static RegistrationModule_ProvideUserRepositoryFactory create(
      Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider) {
    return new RegistrationModule_ProvideUserRepositoryFactory(userRegistrationNetworkDataSourceProvider);
  }

  public static UserRegistrationRepository provideUserRepository(
      UserRegistrationNetworkDataSource userRegistrationNetworkDataSource) {
    // checkNotNullFromProvides throws if the module hands back null, keeping null out of the
    // graph.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideUserRepository(userRegistrationNetworkDataSource));
  }
}
