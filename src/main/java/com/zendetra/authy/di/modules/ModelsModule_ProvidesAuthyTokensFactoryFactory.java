/*
 * Supplies AuthyTokensFactory by passing the Context from its provider to
 * ModelsModule.providesAuthyTokensFactory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.AuthyTokensFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesAuthyTokensFactoryFactory implements Factory<AuthyTokensFactory> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAuthyTokensFactoryFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyTokensFactory get() {
    // The Context is fetched anew on each call and nothing is kept here, so any sharing of the
    // result depends on how the binding is scoped.
    return providesAuthyTokensFactory(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAuthyTokensFactoryFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAuthyTokensFactoryFactory(module, contextProvider);
  }

  public static AuthyTokensFactory providesAuthyTokensFactory(ModelsModule instance,
      Context context) {
    // A null return from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthyTokensFactory(context));
  }
}
