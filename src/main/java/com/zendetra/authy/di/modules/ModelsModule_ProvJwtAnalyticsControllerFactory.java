/*
 * Adapts ModelsModule.provJwtAnalyticsController to Dagger's Factory interface. The controller is
 * assembled from an authenticated event repository, an EventContextProvider and a
 * non-authenticated event repository. The last two come from their own factories in this package:
 * the context provider factory and the non-authenticated repository factory. Each get() resolves
 * all three providers and passes them to the module method in the constructor's order.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.EventContextProvider;
import com.zendetra.analytics.repository.AuthenticatedEventRepository;
import com.zendetra.analytics.repository.NonAuthenticatedEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvJwtAnalyticsControllerFactory implements Factory<AnalyticsController> {
  private final ModelsModule module;

  private final Provider<AuthenticatedEventRepository> authenticatedEventRepositoryProvider;

  /**
   * Despite its name, this field is a Provider, and calling get() on it yields the
   * EventContextProvider object itself.
   */
  private final Provider<EventContextProvider> eventContextProvider;

  private final Provider<NonAuthenticatedEventRepository> nonAuthenticatedEventRepositoryProvider;

  public ModelsModule_ProvJwtAnalyticsControllerFactory(ModelsModule module,
      Provider<AuthenticatedEventRepository> authenticatedEventRepositoryProvider,
      Provider<EventContextProvider> eventContextProvider,
      Provider<NonAuthenticatedEventRepository> nonAuthenticatedEventRepositoryProvider) {
    this.module = module;
    this.authenticatedEventRepositoryProvider = authenticatedEventRepositoryProvider;
    this.eventContextProvider = eventContextProvider;
    this.nonAuthenticatedEventRepositoryProvider = nonAuthenticatedEventRepositoryProvider;
  }

  @Override
  public AnalyticsController get() {
    // The arguments are resolved left to right: authenticated repository, event context provider,
    // then non-authenticated repository. Their construction runs in that order whenever they are
    // not already cached.
    return provJwtAnalyticsController(module, authenticatedEventRepositoryProvider.get(), eventContextProvider.get(), nonAuthenticatedEventRepositoryProvider.get());
  }

  /**
   * Only stores the module and the three providers; no repository is built here.
   */
  public static ModelsModule_ProvJwtAnalyticsControllerFactory create(
      ModelsModule module,
      Provider<AuthenticatedEventRepository> authenticatedEventRepositoryProvider,
      Provider<EventContextProvider> eventContextProvider,
      Provider<NonAuthenticatedEventRepository> nonAuthenticatedEventRepositoryProvider) {
    return new ModelsModule_ProvJwtAnalyticsControllerFactory(module, authenticatedEventRepositoryProvider, eventContextProvider, nonAuthenticatedEventRepositoryProvider);
  }

  public static AnalyticsController provJwtAnalyticsController(ModelsModule instance,
      AuthenticatedEventRepository authenticatedEventRepository,
      EventContextProvider eventContextProvider,
      NonAuthenticatedEventRepository nonAuthenticatedEventRepository) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provJwtAnalyticsController(authenticatedEventRepository, eventContextProvider, nonAuthenticatedEventRepository));
  }
}
