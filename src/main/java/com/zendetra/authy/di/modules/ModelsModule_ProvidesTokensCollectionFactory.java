/*
 * Creates a TokensCollection from a Context and a LockManager. get() resolves both providers,
 * Context first, and passes them with the module to the static providesTokensCollection, which
 * calls the module and throws on null. The LockManager comes from its own provider, so that
 * provider has to be able to produce one by the time get() runs here.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesTokensCollectionFactory implements Factory<TokensCollection> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the LockManager handed to the module as its second argument.
   */
  private final Provider<LockManager> lockManagerProvider;

  public ModelsModule_ProvidesTokensCollectionFactory(ModelsModule module,
      Provider<Context> contextProvider, Provider<LockManager> lockManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  @Override
  public TokensCollection get() {
    // Context is resolved before the LockManager; a failure in either stops the module call.
    return providesTokensCollection(module, contextProvider.get(), lockManagerProvider.get());
  }

  public static ModelsModule_ProvidesTokensCollectionFactory create(ModelsModule module,
      Provider<Context> contextProvider, Provider<LockManager> lockManagerProvider) {
    return new ModelsModule_ProvidesTokensCollectionFactory(module, contextProvider, lockManagerProvider);
  }

  public static TokensCollection providesTokensCollection(ModelsModule instance, Context context,
      LockManager lockManager) {
    // A null TokensCollection from the module is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTokensCollection(context, lockManager));
  }
}
