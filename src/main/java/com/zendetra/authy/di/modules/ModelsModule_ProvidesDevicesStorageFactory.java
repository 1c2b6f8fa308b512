/*
 * Produces DevicesStorage by passing a Context from its provider to the module's
 * providesDevicesStorage and refusing a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.DevicesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesDevicesStorageFactory implements Factory<DevicesStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDevicesStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicesStorage get() {
    // No caching here, so two get() calls make two module calls.
    return providesDevicesStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDevicesStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Only forwards to the constructor; no check is made on module or contextProvider.
    return new ModelsModule_ProvidesDevicesStorageFactory(module, contextProvider);
  }

  public static DevicesStorage providesDevicesStorage(ModelsModule instance, Context context) {
    // A null DevicesStorage from the module is turned into a NullPointerException instead of being
    // handed on.
    return Preconditions.checkNotNullFromProvides(instance.providesDevicesStorage(context));
  }
}
