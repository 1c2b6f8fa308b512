/*
 * Supplies MasterApp from the argument-free ModelsModule.provideMasterApp, so the factory holds
 * nothing but the module.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.MasterApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvideMasterAppFactory implements Factory<MasterApp> {
  private final ModelsModule module;

  public ModelsModule_ProvideMasterAppFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public MasterApp get() {
    return provideMasterApp(module);
  }

  public static ModelsModule_ProvideMasterAppFactory create(ModelsModule module) {
    return new ModelsModule_ProvideMasterAppFactory(module);
  }

  public static MasterApp provideMasterApp(ModelsModule instance) {
    // Throws NullPointerException if the module returns null rather than injecting a missing
    // MasterApp.
    return Preconditions.checkNotNullFromProvides(instance.provideMasterApp());
  }
}
