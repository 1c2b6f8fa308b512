/*
 * Supplies TokensStorage by passing a Context from its provider to the module's
 * providesTokensStorage and refusing a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.TokensStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesTokensStorageFactory implements Factory<TokensStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensStorage get() {
    // A fresh Context lookup and module call happen on each get().
    return providesTokensStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Forwards to the constructor; the provider is left unread until get().
    return new ModelsModule_ProvidesTokensStorageFactory(module, contextProvider);
  }

  public static TokensStorage providesTokensStorage(ModelsModule instance, Context context) {
    // A null TokensStorage from the module is raised as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTokensStorage(context));
  }
}
