/*
 * Supplies the Cryptography object returned by ModelsModule.providesCryptography, with get() and
 * the static method sharing a single path.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.util.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvidesCryptographyFactory implements Factory<Cryptography> {
  private final ModelsModule module;

  public ModelsModule_ProvidesCryptographyFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public Cryptography get() {
    return providesCryptography(module);
  }

  public static ModelsModule_ProvidesCryptographyFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesCryptographyFactory(module);
  }

  public static Cryptography providesCryptography(ModelsModule instance) {
    // A null return from the module throws a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesCryptography());
  }
}
