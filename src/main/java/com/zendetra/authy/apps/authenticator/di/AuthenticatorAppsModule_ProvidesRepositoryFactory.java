/*
 * Exposes AuthenticatorAppsRepository to the graph under its AuthenticatorAppsRepositoryContract
 * interface, so consumers such as DecryptInteractor_Factory depend only on the contract. get
 * obtains the concrete repository from its provider and passes it through the module's
 * providesRepository method, which decides what is actually bound.
 */
package com.zendetra.authy.apps.authenticator.di;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatorAppsModule_ProvidesRepositoryFactory implements Factory<AuthenticatorAppsRepositoryContract> {
  private final AuthenticatorAppsModule module;

  private final Provider<AuthenticatorAppsRepository> repositoryProvider;

  public AuthenticatorAppsModule_ProvidesRepositoryFactory(AuthenticatorAppsModule module,
      Provider<AuthenticatorAppsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthenticatorAppsRepositoryContract get() {
    return providesRepository(module, repositoryProvider.get());
  }

  public static AuthenticatorAppsModule_ProvidesRepositoryFactory create(
      AuthenticatorAppsModule module, Provider<AuthenticatorAppsRepository> repositoryProvider) {
    return new AuthenticatorAppsModule_ProvidesRepositoryFactory(module, repositoryProvider);
  }

  public static AuthenticatorAppsRepositoryContract providesRepository(
      AuthenticatorAppsModule instance, AuthenticatorAppsRepository repository) {
    // A null return from the module method raises a NullPointerException here, so a missing
    // repository is reported at injection rather than inside a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesRepository(repository));
  }
}
