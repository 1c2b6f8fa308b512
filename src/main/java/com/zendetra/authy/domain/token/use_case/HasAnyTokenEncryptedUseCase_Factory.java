/*
 * Creates HasAnyTokenEncryptedUseCase on a TokensCollectionAdapter, the type
 * TokenModule_ProvideTokensCollectionAdapterFactory supplies. get() resolves the adapter on each
 * call and passes it to newInstance, which always constructs a new use case.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasAnyTokenEncryptedUseCase_Factory implements Factory<HasAnyTokenEncryptedUseCase> {
  /**
   * Despite its name, holds a provider of TokensCollectionAdapter.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  public HasAnyTokenEncryptedUseCase_Factory(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
  }

  @Override
  public HasAnyTokenEncryptedUseCase get() {
    return newInstance(storageCoordinatorProvider.get());
  }

  public static HasAnyTokenEncryptedUseCase_Factory create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    return new HasAnyTokenEncryptedUseCase_Factory(storageCoordinatorProvider);
  }

  public static HasAnyTokenEncryptedUseCase newInstance(
      TokensCollectionAdapter storageCoordinator) {
    return new HasAnyTokenEncryptedUseCase(storageCoordinator);
  }
}
