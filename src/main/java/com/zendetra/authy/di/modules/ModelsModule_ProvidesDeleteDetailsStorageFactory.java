/*
 * Supplies DeletionDetailsStorage by passing the Context from its provider to
 * ModelsModule.providesDeleteDetailsStorage. The factory and method say DeleteDetails, but the
 * bound type is DeletionDetailsStorage.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.DeletionDetailsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesDeleteDetailsStorageFactory implements Factory<DeletionDetailsStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDeleteDetailsStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeletionDetailsStorage get() {
    // Each call resolves the Context again and reaches the module; this factory holds no storage.
    return providesDeleteDetailsStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDeleteDetailsStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesDeleteDetailsStorageFactory(module, contextProvider);
  }

  public static DeletionDetailsStorage providesDeleteDetailsStorage(ModelsModule instance,
      Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteDetailsStorage(context));
  }
}
