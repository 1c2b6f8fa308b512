/*
 * Supplies ActivityLauncher straight from ModelsModule.providesActivityLauncher, with no injected
 * inputs.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.ActivityLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvidesActivityLauncherFactory implements Factory<ActivityLauncher> {
  private final ModelsModule module;

  public ModelsModule_ProvidesActivityLauncherFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public ActivityLauncher get() {
    // With no providers to resolve, each call depends only on what the module method returns.
    return providesActivityLauncher(module);
  }

  public static ModelsModule_ProvidesActivityLauncherFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesActivityLauncherFactory(module);
  }

  public static ActivityLauncher providesActivityLauncher(ModelsModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesActivityLauncher());
  }
}
