/*
 * Supplies a DeviceInvalidationErrorParser from ModelsModule.provideDeviceInvalidationErrorParser.
 * That method takes no arguments, so the factory needs only the module and holds no providers.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationErrorParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvideDeviceInvalidationErrorParserFactory implements Factory<DeviceInvalidationErrorParser> {
  private final ModelsModule module;

  public ModelsModule_ProvideDeviceInvalidationErrorParserFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public DeviceInvalidationErrorParser get() {
    // Every get() calls the module method again; whether the same parser comes back is up to the
    // module.
    return provideDeviceInvalidationErrorParser(module);
  }

  public static ModelsModule_ProvideDeviceInvalidationErrorParserFactory create(
      ModelsModule module) {
    return new ModelsModule_ProvideDeviceInvalidationErrorParserFactory(module);
  }

  public static DeviceInvalidationErrorParser provideDeviceInvalidationErrorParser(
      ModelsModule instance) {
    // A null from the module is reported as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInvalidationErrorParser());
  }
}
