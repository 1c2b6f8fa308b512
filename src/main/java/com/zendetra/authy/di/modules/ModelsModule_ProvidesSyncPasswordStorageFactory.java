/*
 * Supplies SyncPasswordStorage by passing a Context from its provider to the module's
 * providesSyncPasswordStorage and rejecting a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.SyncPasswordStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesSyncPasswordStorageFactory implements Factory<SyncPasswordStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesSyncPasswordStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncPasswordStorage get() {
    // The factory caches nothing, so repeated get() calls mean repeated module calls.
    return providesSyncPasswordStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesSyncPasswordStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Only wraps the constructor; the module and provider are stored as given.
    return new ModelsModule_ProvidesSyncPasswordStorageFactory(module, contextProvider);
  }

  public static SyncPasswordStorage providesSyncPasswordStorage(ModelsModule instance,
      Context context) {
    // If the module returns null, a NullPointerException is thrown instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.providesSyncPasswordStorage(context));
  }
}
