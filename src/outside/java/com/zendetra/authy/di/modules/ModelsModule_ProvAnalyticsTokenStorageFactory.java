/*
 * Supplies the AuthenticationLogTokenStorage binding by giving the Context from its provider to
 * ModelsModule.provAnalyticsTokenStorage and rejecting a null result. No instance is kept here, so
 * each get() calls the module again.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvAnalyticsTokenStorageFactory implements Factory<AuthenticationLogTokenStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvAnalyticsTokenStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationLogTokenStorage get() {
    // The Context provider is only read here, so the Context is looked up on each call, not when
    // the factory is built.
    return provAnalyticsTokenStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvAnalyticsTokenStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvAnalyticsTokenStorageFactory(module, contextProvider);
  }

  public static AuthenticationLogTokenStorage provAnalyticsTokenStorage(ModelsModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null storage.
    return Preconditions.checkNotNullFromProvides(instance.provAnalyticsTokenStorage(context));
  }
}
