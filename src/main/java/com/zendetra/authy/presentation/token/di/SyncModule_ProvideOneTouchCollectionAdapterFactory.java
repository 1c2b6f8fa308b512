/*
 * Supplies a OneTouchCollectionAdapter by passing an OTBridge, a OneTouchAccountCollection and an
 * AuthyTokenMapper to SyncModule's provider method. Providers are only stored when the factory is
 * constructed. get() resolves them in that order and delegates through the static provide method.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter;
import com.zendetra.authy.data.token.repository.AuthyTokenMapper;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideOneTouchCollectionAdapterFactory implements Factory<OneTouchCollectionAdapter> {
  private final Provider<OTBridge> otBridgeProvider;

  /**
   * The collection comes through its own provider, so that binding decides, each time get() runs,
   * which collection object the adapter receives.
   */
  private final Provider<OneTouchAccountCollection> oneTouchCollectionProvider;

  private final Provider<AuthyTokenMapper> authyTokenMapperProvider;

  public SyncModule_ProvideOneTouchCollectionAdapterFactory(
      Provider<OTBridge> otBridgeProvider,
      Provider<OneTouchAccountCollection> oneTouchCollectionProvider,
      Provider<AuthyTokenMapper> authyTokenMapperProvider) {
    this.otBridgeProvider = otBridgeProvider;
    this.oneTouchCollectionProvider = oneTouchCollectionProvider;
    this.authyTokenMapperProvider = authyTokenMapperProvider;
  }

  @Override
  public OneTouchCollectionAdapter get() {
    // Each call repeats all three lookups and the module call; nothing is cached between calls.
    return provideOneTouchCollectionAdapter(otBridgeProvider.get(), oneTouchCollectionProvider.get(), authyTokenMapperProvider.get());
  }

  public static SyncModule_ProvideOneTouchCollectionAdapterFactory create(
      Provider<OTBridge> otBridgeProvider,
      Provider<OneTouchAccountCollection> oneTouchCollectionProvider,
      Provider<AuthyTokenMapper> authyTokenMapperProvider) {
    return new SyncModule_ProvideOneTouchCollectionAdapterFactory(otBridgeProvider, oneTouchCollectionProvider, authyTokenMapperProvider);
  }

  public static OneTouchCollectionAdapter provideOneTouchCollectionAdapter(OTBridge otBridge,
      OneTouchAccountCollection oneTouchCollection, AuthyTokenMapper authyTokenMapper) {
    // Unlike the DeviceModule factories above, this one delegates to SyncModule.INSTANCE. A null
    // result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideOneTouchCollectionAdapter(otBridge, oneTouchCollection, authyTokenMapper));
  }
}
