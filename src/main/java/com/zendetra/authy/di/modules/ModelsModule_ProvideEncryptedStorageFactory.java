/*
 * Supplies EncryptedStorage by handing a Context, looked up at each get(), to
 * ModelsModule.provideEncryptedStorage. This storage type is one of the inputs that
 * ModelsModule_ProvideEncryptedStorageMigrationFactory resolves immediately in its get().
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideEncryptedStorageFactory implements Factory<EncryptedStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideEncryptedStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedStorage get() {
    return provideEncryptedStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideEncryptedStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideEncryptedStorageFactory(module, contextProvider);
  }

  public static EncryptedStorage provideEncryptedStorage(ModelsModule instance, Context context) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedStorage(context));
  }
}
