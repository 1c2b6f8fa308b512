/*
 * Supplies the nested AuthyDataProvider.Factory type, taking it from
 * ModelsModule.providesAuthyDataProviderFactory with no injected inputs.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.AuthyDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvidesAuthyDataProviderFactoryFactory implements Factory<AuthyDataProvider.Factory> {
  private final ModelsModule module;

  public ModelsModule_ProvidesAuthyDataProviderFactoryFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public AuthyDataProvider.Factory get() {
    // No providers are involved, so the result depends only on the module method.
    return providesAuthyDataProviderFactory(module);
  }

  public static ModelsModule_ProvidesAuthyDataProviderFactoryFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesAuthyDataProviderFactoryFactory(module);
  }

  public static AuthyDataProvider.Factory providesAuthyDataProviderFactory(ModelsModule instance) {
    // Throws NullPointerException if the module returns null, so consumers never receive a missing
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthyDataProviderFactory());
  }
}
