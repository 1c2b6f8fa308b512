/*
 * Assembles a FirebaseEventRepository from two other graph values, a FirebaseAnalyticsController
 * and a ConcreteExceptionLogger. get() resolves both providers and passes them with the module to
 * the static providesFirebaseEventRepository, which delegates to the module and guards against
 * null. The two providers are only read when get() runs, not when the factory is built.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.repository.FirebaseEventRepository;
import com.zendetra.authy.models.analytics.authentication.ConcreteExceptionLogger;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesFirebaseEventRepositoryFactory implements Factory<FirebaseEventRepository> {
  private final ModelsModule module;

  /**
   * Source of the analytics controller passed as the first argument to the module.
   */
  private final Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider;

  /**
   * Source of the exception logger passed as the second argument.
   */
  private final Provider<ConcreteExceptionLogger> exceptionLoggerProvider;

  public ModelsModule_ProvidesFirebaseEventRepositoryFactory(ModelsModule module,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider,
      Provider<ConcreteExceptionLogger> exceptionLoggerProvider) {
    this.module = module;
    this.firebaseAnalyticsControllerProvider = firebaseAnalyticsControllerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public FirebaseEventRepository get() {
    // Java evaluates the arguments left to right, so the controller provider is queried before the
    // logger provider; if either get() throws, the module is never called.
    return providesFirebaseEventRepository(module, firebaseAnalyticsControllerProvider.get(), exceptionLoggerProvider.get());
  }

  public static ModelsModule_ProvidesFirebaseEventRepositoryFactory create(ModelsModule module,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider,
      Provider<ConcreteExceptionLogger> exceptionLoggerProvider) {
    // Stores the providers without resolving them, so building the factory triggers no work in its
    // dependencies.
    return new ModelsModule_ProvidesFirebaseEventRepositoryFactory(module, firebaseAnalyticsControllerProvider, exceptionLoggerProvider);
  }

  public static FirebaseEventRepository providesFirebaseEventRepository(ModelsModule instance,
      FirebaseAnalyticsController firebaseAnalyticsController, ConcreteExceptionLogger exceptionLogger) {
    // The module receives the already resolved controller and logger; a null repository coming
    // back is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseEventRepository(firebaseAnalyticsController, exceptionLogger));
  }
}
