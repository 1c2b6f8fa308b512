/*
 * Dagger factory for DeleteAuthyTokenSecureStorageUseCase that holds one provider of
 * AuthyTokenSecureStorageRepository. get() resolves that provider and passes the result to
 * newInstance, the single place that calls the constructor.
 */
package com.zendetra.domain.authy_token;

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAuthyTokenSecureStorageUseCase_Factory implements Factory<DeleteAuthyTokenSecureStorageUseCase> {
  private final Provider<AuthyTokenSecureStorageRepository> repositoryProvider;

  public DeleteAuthyTokenSecureStorageUseCase_Factory(Provider<AuthyTokenSecureStorageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAuthyTokenSecureStorageUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteAuthyTokenSecureStorageUseCase_Factory create(Provider<AuthyTokenSecureStorageRepository> repositoryProvider) {
    return new DeleteAuthyTokenSecureStorageUseCase_Factory(repositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand; it returns a new use case on
   * every call.
   */
  public static DeleteAuthyTokenSecureStorageUseCase newInstance(AuthyTokenSecureStorageRepository repository) {
    return new DeleteAuthyTokenSecureStorageUseCase(repository);
  }
}
