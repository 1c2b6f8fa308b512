/*
 * Supplies DeviceInfoProvider by calling ModelsModule.provideDeviceInfoProvider with a Context
 * taken from the stored provider each time get() runs. The factory caches nothing itself.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.util.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideDeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideDeviceInfoProviderFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoProvider get() {
    return provideDeviceInfoProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvideDeviceInfoProviderFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideDeviceInfoProviderFactory(module, contextProvider);
  }

  public static DeviceInfoProvider provideDeviceInfoProvider(ModelsModule instance,
      Context context) {
    // A null from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoProvider(context));
  }
}
