/*
 * Supplies AuthyAssetsManager by passing the Context from its provider to
 * ModelsModule.providesAssetsManager.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesAssetsManagerFactory implements Factory<AuthyAssetsManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAssetsManagerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyAssetsManager get() {
    // Each call resolves the Context again and asks the module for a manager; this factory caches
    // nothing.
    return providesAssetsManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAssetsManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAssetsManagerFactory(module, contextProvider);
  }

  public static AuthyAssetsManager providesAssetsManager(ModelsModule instance, Context context) {
    // A null from the module method throws NullPointerException before any consumer sees it.
    return Preconditions.checkNotNullFromProvides(instance.providesAssetsManager(context));
  }
}
