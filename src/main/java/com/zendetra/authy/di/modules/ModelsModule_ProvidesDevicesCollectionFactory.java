/*
 * Builds a DevicesCollection for the dependency graph: get() fetches a Context, hands it to the
 * module's providesDevicesCollection, and checks that the result is not null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DevicesCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesDevicesCollectionFactory implements Factory<DevicesCollection> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDevicesCollectionFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicesCollection get() {
    // Each call goes back to the module with a freshly fetched Context; nothing is stored between
    // calls.
    return providesDevicesCollection(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDevicesCollectionFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesDevicesCollectionFactory(module, contextProvider);
  }

  public static DevicesCollection providesDevicesCollection(ModelsModule instance, Context context) {
    // Static so that code already holding a Context can get the collection without first building
    // a factory; a null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDevicesCollection(context));
  }
}
