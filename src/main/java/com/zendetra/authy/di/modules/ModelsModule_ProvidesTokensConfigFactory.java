/*
 * Provides TokensConfig by handing a Context from its provider to the module's
 * providesTokensConfig, throwing if the module gives null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokensConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesTokensConfigFactory implements Factory<TokensConfig> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensConfigFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensConfig get() {
    // Context and module are consulted afresh on every call.
    return providesTokensConfig(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensConfigFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Forwards to the constructor without checking its arguments.
    return new ModelsModule_ProvidesTokensConfigFactory(module, contextProvider);
  }

  public static TokensConfig providesTokensConfig(ModelsModule instance, Context context) {
    // A null TokensConfig from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTokensConfig(context));
  }
}
