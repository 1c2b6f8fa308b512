/*
 * Builds AddAuthyTokensSecureStorageUseCase objects for Dagger from a stored provider of
 * AuthyTokenSecureStorageRepository. The constructor and create only keep the provider. The
 * repository is first requested inside get(), which hands it to newInstance.
 */
package com.zendetra.domain.authy_token;

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAuthyTokensSecureStorageUseCase_Factory implements Factory<AddAuthyTokensSecureStorageUseCase> {
  private final Provider<AuthyTokenSecureStorageRepository> repositoryProvider;

  public AddAuthyTokensSecureStorageUseCase_Factory(Provider<AuthyTokenSecureStorageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddAuthyTokensSecureStorageUseCase get() {
    // Asks the provider on every call, so each get() returns a new use case built with whatever
    // repository the provider gives back.
    return newInstance(repositoryProvider.get());
  }

  public static AddAuthyTokensSecureStorageUseCase_Factory create(Provider<AuthyTokenSecureStorageRepository> repositoryProvider) {
    return new AddAuthyTokensSecureStorageUseCase_Factory(repositoryProvider);
  }

  public static AddAuthyTokensSecureStorageUseCase newInstance(AuthyTokenSecureStorageRepository repository) {
    return new AddAuthyTokensSecureStorageUseCase(repository);
  }
}
