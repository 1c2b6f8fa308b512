/*
 * Supplies KeyPairManager, built by ModelsModule.provideKeyPairManager from a Context taken from
 * the stored provider on each get(). ModelsModule_ProvideEncryptedStorageMigrationFactory takes a
 * KeyPairManager provider as one of the inputs it resolves immediately.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideKeyPairManagerFactory implements Factory<KeyPairManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideKeyPairManagerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyPairManager get() {
    return provideKeyPairManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvideKeyPairManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideKeyPairManagerFactory(module, contextProvider);
  }

  public static KeyPairManager provideKeyPairManager(ModelsModule instance, Context context) {
    // Turns a null module result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyPairManager(context));
  }
}
