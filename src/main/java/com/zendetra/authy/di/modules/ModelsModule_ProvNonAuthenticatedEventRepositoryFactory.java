/*
 * Adapts ModelsModule.provNonAuthenticatedEventRepository to Dagger's Factory interface. The
 * repository is built from four dependencies: a FirebaseEventRepository, a
 * ConcreteAccessTokenProvider, an AnalyticsStorage and an AnalyticsSender. Each one is obtained
 * from its provider only when get() runs. The result feeds the analytics controller factory
 * through its non-authenticated repository provider.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.repository.FirebaseEventRepository;
import com.zendetra.analytics.repository.NonAuthenticatedEventRepository;
import com.zendetra.analytics.sender.AnalyticsSender;
import com.zendetra.analytics.sender.AnalyticsStorage;
import com.zendetra.authy.models.analytics.authentication.ConcreteAccessTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvNonAuthenticatedEventRepositoryFactory implements Factory<NonAuthenticatedEventRepository> {
  private final ModelsModule module;

  private final Provider<FirebaseEventRepository> firebaseEventRepositoryProvider;

  /**
   * Holds a Provider of ConcreteAccessTokenProvider, so get() on it returns the concrete token
   * provider instead of a token.
   */
  private final Provider<ConcreteAccessTokenProvider> accessTokenProvider;

  private final Provider<AnalyticsStorage> analyticsStorageProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public ModelsModule_ProvNonAuthenticatedEventRepositoryFactory(ModelsModule module,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider,
      Provider<ConcreteAccessTokenProvider> accessTokenProvider,
      Provider<AnalyticsStorage> analyticsStorageProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    this.module = module;
    this.firebaseEventRepositoryProvider = firebaseEventRepositoryProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.analyticsStorageProvider = analyticsStorageProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public NonAuthenticatedEventRepository get() {
    // The four providers are resolved left to right in constructor order, and each call repeats
    // the lookups. An unscoped dependency is therefore rebuilt for every repository this factory
    // creates.
    return provNonAuthenticatedEventRepository(module, firebaseEventRepositoryProvider.get(), accessTokenProvider.get(), analyticsStorageProvider.get(), analyticsSenderProvider.get());
  }

  /**
   * Wraps the module and the four providers without resolving any of them.
   */
  public static ModelsModule_ProvNonAuthenticatedEventRepositoryFactory create(
      ModelsModule module,
      Provider<FirebaseEventRepository> firebaseEventRepositoryProvider,
      Provider<ConcreteAccessTokenProvider> accessTokenProvider,
      Provider<AnalyticsStorage> analyticsStorageProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new ModelsModule_ProvNonAuthenticatedEventRepositoryFactory(module, firebaseEventRepositoryProvider, accessTokenProvider, analyticsStorageProvider, analyticsSenderProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the repository directly.
   */
  public static NonAuthenticatedEventRepository provNonAuthenticatedEventRepository(
      ModelsModule instance, FirebaseEventRepository firebaseEventRepository,
      ConcreteAccessTokenProvider accessTokenProvider, AnalyticsStorage analyticsStorage,
      AnalyticsSender analyticsSender) {
    // A null repository from the module method is turned into an immediate exception.
    return Preconditions.checkNotNullFromProvides(instance.provNonAuthenticatedEventRepository(firebaseEventRepository, accessTokenProvider, analyticsStorage, analyticsSender));
  }
}
