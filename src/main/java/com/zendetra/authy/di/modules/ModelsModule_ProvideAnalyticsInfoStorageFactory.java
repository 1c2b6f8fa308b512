/*
 * Supplies AnalyticsInfoStorage to the graph: get() fetches a Context from its provider and passes
 * it to ModelsModule.provideAnalyticsInfoStorage. Nothing is cached here, so each get() asks the
 * module again.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.AnalyticsInfoStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideAnalyticsInfoStorageFactory implements Factory<AnalyticsInfoStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideAnalyticsInfoStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsInfoStorage get() {
    return provideAnalyticsInfoStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideAnalyticsInfoStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideAnalyticsInfoStorageFactory(module, contextProvider);
  }

  public static AnalyticsInfoStorage provideAnalyticsInfoStorage(ModelsModule instance,
      Context context) {
    // A null return from the module method is turned into a NullPointerException here rather than
    // being handed to the injecting class.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsInfoStorage(context));
  }
}
