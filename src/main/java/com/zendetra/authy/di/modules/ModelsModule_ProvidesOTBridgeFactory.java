/*
 * Builds an OTBridge from a OneTouchAccountCollection and a TokensCollectionAdapter. get()
 * resolves both providers and passes them, with the module, to the static providesOTBridge, which
 * calls the module and throws on a null result. The field holding the adapter provider is named
 * storageCoordinatorProvider, but its type and the value it passes on are a
 * TokensCollectionAdapter.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesOTBridgeFactory implements Factory<OTBridge> {
  private final ModelsModule module;

  /**
   * Yields the account collection passed first to the module.
   */
  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  /**
   * Despite its name, yields the TokensCollectionAdapter passed second to the module.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  public ModelsModule_ProvidesOTBridgeFactory(ModelsModule module,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    this.module = module;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.storageCoordinatorProvider = storageCoordinatorProvider;
  }

  @Override
  public OTBridge get() {
    // The account collection is resolved before the adapter; if the first provider throws, the
    // second is never asked.
    return providesOTBridge(module, oneTouchAccountCollectionProvider.get(), storageCoordinatorProvider.get());
  }

  public static ModelsModule_ProvidesOTBridgeFactory create(ModelsModule module,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    return new ModelsModule_ProvidesOTBridgeFactory(module, oneTouchAccountCollectionProvider, storageCoordinatorProvider);
  }

  public static OTBridge providesOTBridge(ModelsModule instance,
      OneTouchAccountCollection oneTouchAccountCollection,
      TokensCollectionAdapter tokensCollectionAdapter) {
    // Throws NullPointerException when the module returns a null OTBridge.
    return Preconditions.checkNotNullFromProvides(instance.providesOTBridge(oneTouchAccountCollection, tokensCollectionAdapter));
  }
}
