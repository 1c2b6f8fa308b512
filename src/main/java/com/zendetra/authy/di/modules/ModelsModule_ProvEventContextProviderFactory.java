/*
 * Adapts ModelsModule.provEventContextProvider to Dagger's Factory interface. get() resolves the
 * Context from its provider on each call and lets the module build the EventContextProvider from
 * it. This factory's output also feeds the analytics controller factory, through that factory's
 * Provider<EventContextProvider> dependency.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.analytics.EventContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvEventContextProviderFactory implements Factory<EventContextProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvEventContextProviderFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventContextProvider get() {
    return provEventContextProvider(module, contextProvider.get());
  }

  /**
   * Stores the module and the context provider; the Context is not read until get().
   */
  public static ModelsModule_ProvEventContextProviderFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvEventContextProviderFactory(module, contextProvider);
  }

  public static EventContextProvider provEventContextProvider(ModelsModule instance,
      Context context) {
    // A null EventContextProvider from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provEventContextProvider(context));
  }
}
