/*
 * Produces a MasterTokenAdapter from a MasterTokenDateStorage and a MasterApp. get() resolves both
 * providers, storage first, and hands them to the module via the static
 * providesMasterTokenAdapter, which rejects a null adapter. The factory itself only holds the
 * module and the two providers.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.data.device.repository.MasterTokenAdapter;
import com.zendetra.authy.data.device.repository.MasterTokenDateStorage;
import com.zendetra.authy.models.MasterApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesMasterTokenAdapterFactory implements Factory<MasterTokenAdapter> {
  private final ModelsModule module;

  /**
   * Yields the date storage given to the module as its first argument.
   */
  private final Provider<MasterTokenDateStorage> masterTokenDateStorageProvider;

  /**
   * Yields the MasterApp given as the second argument.
   */
  private final Provider<MasterApp> masterAppProvider;

  public ModelsModule_ProvidesMasterTokenAdapterFactory(ModelsModule module,
      Provider<MasterTokenDateStorage> masterTokenDateStorageProvider,
      Provider<MasterApp> masterAppProvider) {
    this.module = module;
    this.masterTokenDateStorageProvider = masterTokenDateStorageProvider;
    this.masterAppProvider = masterAppProvider;
  }

  @Override
  public MasterTokenAdapter get() {
    // The storage provider is queried before the MasterApp provider because arguments are
    // evaluated left to right.
    return providesMasterTokenAdapter(module, masterTokenDateStorageProvider.get(), masterAppProvider.get());
  }

  public static ModelsModule_ProvidesMasterTokenAdapterFactory create(ModelsModule module,
      Provider<MasterTokenDateStorage> masterTokenDateStorageProvider,
      Provider<MasterApp> masterAppProvider) {
    return new ModelsModule_ProvidesMasterTokenAdapterFactory(module, masterTokenDateStorageProvider, masterAppProvider);
  }

  public static MasterTokenAdapter providesMasterTokenAdapter(ModelsModule instance,
      MasterTokenDateStorage masterTokenDateStorage, MasterApp masterApp) {
    // A null MasterTokenAdapter from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesMasterTokenAdapter(masterTokenDateStorage, masterApp));
  }
}
