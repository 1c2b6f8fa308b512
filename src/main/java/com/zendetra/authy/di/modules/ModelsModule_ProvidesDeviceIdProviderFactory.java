/*
 * Supplies a DeviceIdProvider by taking a Context from its provider and passing it to the module's
 * providesDeviceIdProvider method, then rejecting a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesDeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDeviceIdProviderFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // The Context is pulled anew on every get(), and this class keeps no cached DeviceIdProvider,
    // so any reuse depends on the module or the surrounding graph.
    return providesDeviceIdProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDeviceIdProviderFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesDeviceIdProviderFactory(module, contextProvider);
  }

  public static DeviceIdProvider providesDeviceIdProvider(ModelsModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
    // caller gets a null value.
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceIdProvider(context));
  }
}
