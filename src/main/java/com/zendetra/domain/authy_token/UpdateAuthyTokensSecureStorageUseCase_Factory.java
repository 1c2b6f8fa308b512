/*
 * Creates UpdateAuthyTokensSecureStorageUseCase objects for Dagger. The repository provider given
 * to the constructor or to create is kept unresolved. get() asks it for an
 * AuthyTokenSecureStorageRepository and wraps that in a new use case via newInstance.
 */
package com.zendetra.domain.authy_token;

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAuthyTokensSecureStorageUseCase_Factory implements Factory<UpdateAuthyTokensSecureStorageUseCase> {
  private final Provider<AuthyTokenSecureStorageRepository> repositoryProvider;

  public UpdateAuthyTokensSecureStorageUseCase_Factory(Provider<AuthyTokenSecureStorageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateAuthyTokensSecureStorageUseCase get() {
    // Resolves the provider anew on each call; this factory does not cache a repository.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateAuthyTokensSecureStorageUseCase_Factory create(Provider<AuthyTokenSecureStorageRepository> repositoryProvider) {
    return new UpdateAuthyTokensSecureStorageUseCase_Factory(repositoryProvider);
  }

  public static UpdateAuthyTokensSecureStorageUseCase newInstance(AuthyTokenSecureStorageRepository repository) {
    return new UpdateAuthyTokensSecureStorageUseCase(repository);
  }
}
