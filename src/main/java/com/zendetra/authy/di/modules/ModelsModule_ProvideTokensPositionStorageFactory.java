/*
 * Supplies TokensPositionStorage by passing the Context from its provider to
 * ModelsModule.provideTokensPositionStorage.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokensPositionStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideTokensPositionStorageFactory implements Factory<TokensPositionStorage> {
  /**
   * The module that holds the provide method. If it is null, get() throws when it calls through
   * it.
   */
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideTokensPositionStorageFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensPositionStorage get() {
    // No caching happens here, so each get() reaches the module again with a freshly resolved
    // Context.
    return provideTokensPositionStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideTokensPositionStorageFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvideTokensPositionStorageFactory(module, contextProvider);
  }

  public static TokensPositionStorage provideTokensPositionStorage(ModelsModule instance,
      Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTokensPositionStorage(context));
  }
}
