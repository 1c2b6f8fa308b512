/*
 * Gives Dagger the AuthyAppsRepositoryContract binding. It takes an AuthyAppsRepository from its
 * provider and passes it through the module's providesRepository method, which decides what object
 * satisfies the contract type. get resolves the dependency on each call, and create and the static
 * providesRepository expose the same steps without a factory instance.
 */
package com.zendetra.authy.apps.authy.di;

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthyAppsModule_ProvidesRepositoryFactory implements Factory<AuthyAppsRepositoryContract> {
  private final AuthyAppsModule module;

  private final Provider<AuthyAppsRepository> repositoryProvider;

  public AuthyAppsModule_ProvidesRepositoryFactory(AuthyAppsModule module,
      Provider<AuthyAppsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthyAppsRepositoryContract get() {
    return providesRepository(module, repositoryProvider.get());
  }

  public static AuthyAppsModule_ProvidesRepositoryFactory create(AuthyAppsModule module,
      Provider<AuthyAppsRepository> repositoryProvider) {
    return new AuthyAppsModule_ProvidesRepositoryFactory(module, repositoryProvider);
  }

  public static AuthyAppsRepositoryContract providesRepository(AuthyAppsModule instance,
      AuthyAppsRepository repository) {
    // A null from the module method fails here with a NullPointerException rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providesRepository(repository));
  }
}
