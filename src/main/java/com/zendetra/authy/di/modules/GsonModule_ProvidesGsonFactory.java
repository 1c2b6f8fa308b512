/*
 * Adapts GsonModule.providesGson to Dagger's Factory interface. Each get() calls the module, which
 * builds a new Gson. Sharing one instance therefore depends on the component scoping this factory.
 */
package com.zendetra.authy.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvidesGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvidesGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static GsonModule_ProvidesGsonFactory create(GsonModule module) {
    return new GsonModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(GsonModule instance) {
    // The null check is uniform with the other factories; the constructor call in the module
    // cannot yield null.
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
