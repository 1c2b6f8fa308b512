/*
 * Supplies MasterTokenDateStorage by passing a Context from its provider to the module's
 * providesMasterTokenDateStorage and failing on a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.data.device.repository.MasterTokenDateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesMasterTokenDateStorageFactory implements Factory<MasterTokenDateStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesMasterTokenDateStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MasterTokenDateStorage get() {
    // A new Context lookup and module call happen on every get(); nothing is held over.
    return providesMasterTokenDateStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesMasterTokenDateStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Plain forwarding to the constructor; the providers are not touched until get().
    return new ModelsModule_ProvidesMasterTokenDateStorageFactory(module, contextProvider);
  }

  public static MasterTokenDateStorage providesMasterTokenDateStorage(ModelsModule instance,
      Context context) {
    // Reports a null storage from the module as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMasterTokenDateStorage(context));
  }
}
