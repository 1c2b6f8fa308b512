/*
 * Supplies AuthyDataVersionStorage, built by ModelsModule.provideAuthyDataVersionStorage from a
 * Context that the stored provider yields at each get(). The factory holds only the module and
 * that provider, so it is cheap to create and does no work until asked.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.AuthyDataVersionStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideAuthyDataVersionStorageFactory implements Factory<AuthyDataVersionStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideAuthyDataVersionStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyDataVersionStorage get() {
    return provideAuthyDataVersionStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideAuthyDataVersionStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideAuthyDataVersionStorageFactory(module, contextProvider);
  }

  public static AuthyDataVersionStorage provideAuthyDataVersionStorage(ModelsModule instance,
      Context context) {
    // A NullPointerException results if the module yields null, which keeps null out of the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthyDataVersionStorage(context));
  }
}
