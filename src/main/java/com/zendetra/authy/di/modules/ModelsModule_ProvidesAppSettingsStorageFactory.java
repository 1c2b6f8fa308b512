/*
 * Supplies AppSettingsStorage by passing the Context from its provider to
 * ModelsModule.providesAppSettingsStorage.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.AppSettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesAppSettingsStorageFactory implements Factory<AppSettingsStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAppSettingsStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettingsStorage get() {
    // The Context is resolved at request time, not when the factory is built, and nothing is kept
    // between calls.
    return providesAppSettingsStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAppSettingsStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAppSettingsStorageFactory(module, contextProvider);
  }

  public static AppSettingsStorage providesAppSettingsStorage(ModelsModule instance,
      Context context) {
    // Callers holding a Context can use this static form directly. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAppSettingsStorage(context));
  }
}
