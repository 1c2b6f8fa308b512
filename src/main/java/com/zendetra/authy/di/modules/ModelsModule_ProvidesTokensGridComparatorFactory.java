/*
 * Returns a TokensComparator produced by the module's providesTokensGridComparator from a Context;
 * get() fetches the Context, calls the module and guards against null.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokensComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesTokensGridComparatorFactory implements Factory<TokensComparator> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensGridComparatorFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensComparator get() {
    // The bound type is TokensComparator even though the module method carries a grid name; no
    // caching takes place here.
    return providesTokensGridComparator(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensGridComparatorFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    // Just builds a factory around the given module and provider.
    return new ModelsModule_ProvidesTokensGridComparatorFactory(module, contextProvider);
  }

  public static TokensComparator providesTokensGridComparator(ModelsModule instance,
      Context context) {
    // Throws NullPointerException when the module returns no comparator.
    return Preconditions.checkNotNullFromProvides(instance.providesTokensGridComparator(context));
  }
}
