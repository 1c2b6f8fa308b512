/*
 * Supplies MarkAuthenticatorTokenForDeletionUseCase objects to Dagger around a
 * TokensCollectionAdapter, whose provider the constructor stores as storageCoordinatorProvider.
 * get asks that provider for an adapter and passes it to newInstance, so each call yields a new
 * use case. newInstance on its own builds one from an adapter already at hand, without going
 * through the provider.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAuthenticatorTokenForDeletionUseCase_Factory implements Factory<MarkAuthenticatorTokenForDeletionUseCase> {
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  public MarkAuthenticatorTokenForDeletionUseCase_Factory(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
  }

  @Override
  public MarkAuthenticatorTokenForDeletionUseCase get() {
    return newInstance(storageCoordinatorProvider.get());
  }

  public static MarkAuthenticatorTokenForDeletionUseCase_Factory create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    return new MarkAuthenticatorTokenForDeletionUseCase_Factory(storageCoordinatorProvider);
  }

  public static MarkAuthenticatorTokenForDeletionUseCase newInstance(
      TokensCollectionAdapter storageCoordinator) {
    return new MarkAuthenticatorTokenForDeletionUseCase(storageCoordinator);
  }
}
