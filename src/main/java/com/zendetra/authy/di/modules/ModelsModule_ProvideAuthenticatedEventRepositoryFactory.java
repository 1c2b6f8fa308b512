/*
 * Assembles an AuthenticatedEventRepository from an AnalyticsStorage and an AnalyticsSender and
 * passes both to ModelsModule.provideAuthenticatedEventRepository. Both are drawn from providers
 * when get() runs. The static create method is how the graph wires this factory, and the static
 * provide method does the same construction when the dependencies are already in hand. Each get()
 * call repeats the construction.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.repository.AuthenticatedEventRepository;
import com.zendetra.analytics.sender.AnalyticsSender;
import com.zendetra.analytics.sender.AnalyticsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideAuthenticatedEventRepositoryFactory implements Factory<AuthenticatedEventRepository> {
  private final ModelsModule module;

  private final Provider<AnalyticsStorage> analyticsStorageProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public ModelsModule_ProvideAuthenticatedEventRepositoryFactory(ModelsModule module,
      Provider<AnalyticsStorage> analyticsStorageProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    this.module = module;
    this.analyticsStorageProvider = analyticsStorageProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public AuthenticatedEventRepository get() {
    // The storage is resolved before the sender, matching the module method's parameter order.
    // Neither provider is touched until get() is called.
    return provideAuthenticatedEventRepository(module, analyticsStorageProvider.get(), analyticsSenderProvider.get());
  }

  public static ModelsModule_ProvideAuthenticatedEventRepositoryFactory create(ModelsModule module,
      Provider<AnalyticsStorage> analyticsStorageProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new ModelsModule_ProvideAuthenticatedEventRepositoryFactory(module, analyticsStorageProvider, analyticsSenderProvider);
  }

  public static AuthenticatedEventRepository provideAuthenticatedEventRepository(ModelsModule instance,
      AnalyticsStorage analyticsStorage, AnalyticsSender analyticsSender) {
    // Throws NullPointerException if the module returns null for the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedEventRepository(analyticsStorage, analyticsSender));
  }
}
