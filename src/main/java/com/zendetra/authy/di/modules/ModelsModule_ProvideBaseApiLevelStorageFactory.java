/*
 * Hands BaseApiLevelStorage to the graph by resolving a Context when get() runs and passing it to
 * ModelsModule.provideBaseApiLevelStorage. The same storage type is one of the inputs requested by
 * ModelsModule_ProvideEncryptedStorageMigrationFactory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.BaseApiLevelStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideBaseApiLevelStorageFactory implements Factory<BaseApiLevelStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideBaseApiLevelStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseApiLevelStorage get() {
    return provideBaseApiLevelStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideBaseApiLevelStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideBaseApiLevelStorageFactory(module, contextProvider);
  }

  public static BaseApiLevelStorage provideBaseApiLevelStorage(ModelsModule instance,
      Context context) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseApiLevelStorage(context));
  }
}
