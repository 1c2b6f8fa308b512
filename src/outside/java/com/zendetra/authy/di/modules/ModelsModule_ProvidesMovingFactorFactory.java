/*
 * Supplies a MovingFactor.Corrector from ModelsModule.providesMovingFactor. The bound type is the
 * nested Corrector, not MovingFactor itself.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.movingFactor.MovingFactor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvidesMovingFactorFactory implements Factory<MovingFactor.Corrector> {
  private final ModelsModule module;

  public ModelsModule_ProvidesMovingFactorFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public MovingFactor.Corrector get() {
    return providesMovingFactor(module);
  }

  public static ModelsModule_ProvidesMovingFactorFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesMovingFactorFactory(module);
  }

  public static MovingFactor.Corrector providesMovingFactor(ModelsModule instance) {
    // The module's result is null-checked, so a null Corrector raises a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.providesMovingFactor());
  }
}
