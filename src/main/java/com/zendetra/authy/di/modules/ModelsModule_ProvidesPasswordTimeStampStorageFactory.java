/*
 * Returns a PasswordTimestampProvider built by the module's providesPasswordTimeStampStorage from
 * a Context; the factory only fetches the Context, calls the module and checks for null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.PasswordTimestampProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesPasswordTimeStampStorageFactory implements Factory<PasswordTimestampProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesPasswordTimeStampStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordTimestampProvider get() {
    // Despite the storage name, the value produced and checked here is of type
    // PasswordTimestampProvider.
    return providesPasswordTimeStampStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesPasswordTimeStampStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Stores the provider without reading it, so no Context is needed until get().
    return new ModelsModule_ProvidesPasswordTimeStampStorageFactory(module, contextProvider);
  }

  public static PasswordTimestampProvider providesPasswordTimeStampStorage(ModelsModule instance,
      Context context) {
    // A null from the module is converted into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPasswordTimeStampStorage(context));
  }
}
