/*
 * Supplies HideAuthyTokenUseCase objects to Dagger. The constructor keeps a provider of
 * TokensCollectionAdapter under the name storageCoordinatorProvider. Each get call takes an
 * adapter from it and builds a new use case through newInstance, which can also be called directly
 * with an adapter.
 */
package com.zendetra.authy.domain.tokens;

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HideAuthyTokenUseCase_Factory implements Factory<HideAuthyTokenUseCase> {
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  public HideAuthyTokenUseCase_Factory(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
  }

  @Override
  public HideAuthyTokenUseCase get() {
    return newInstance(storageCoordinatorProvider.get());
  }

  public static HideAuthyTokenUseCase_Factory create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    return new HideAuthyTokenUseCase_Factory(storageCoordinatorProvider);
  }

  public static HideAuthyTokenUseCase newInstance(TokensCollectionAdapter storageCoordinator) {
    return new HideAuthyTokenUseCase(storageCoordinator);
  }
}
