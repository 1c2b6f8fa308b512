/*
 * Supplies the CurrentTimeProvider that ModelsModule.provideCurrentTimeProvider returns. get()
 * delegates to the static method with the held module, so both routes share its null check.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.data.network_time.CurrentTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvideCurrentTimeProviderFactory implements Factory<CurrentTimeProvider> {
  private final ModelsModule module;

  public ModelsModule_ProvideCurrentTimeProviderFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public CurrentTimeProvider get() {
    return provideCurrentTimeProvider(module);
  }

  public static ModelsModule_ProvideCurrentTimeProviderFactory create(ModelsModule module) {
    return new ModelsModule_ProvideCurrentTimeProviderFactory(module);
  }

  public static CurrentTimeProvider provideCurrentTimeProvider(ModelsModule instance) {
    // A null return from the module throws a NullPointerException at this point. The provider
    // object itself is passed through as-is.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentTimeProvider());
  }
}
