/*
 * Gives out BitmapFactory.Options by passing a Context from its provider to the module's
 * providesOptions, and refuses a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;
import android.graphics.BitmapFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesOptionsFactory implements Factory<BitmapFactory.Options> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesOptionsFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BitmapFactory.Options get() {
    // Context is fetched and the module is called on every get(); any sharing of the Options
    // object depends on the module.
    return providesOptions(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesOptionsFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Simply forwards to the constructor.
    return new ModelsModule_ProvidesOptionsFactory(module, contextProvider);
  }

  public static BitmapFactory.Options providesOptions(ModelsModule instance, Context context) {
    // A null Options value from the module is raised as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOptions(context));
  }
}
