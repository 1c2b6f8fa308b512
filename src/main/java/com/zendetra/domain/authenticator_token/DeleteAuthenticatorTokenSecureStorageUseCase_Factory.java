/*
 * Creates DeleteAuthenticatorTokenSecureStorageUseCase objects for Dagger. It takes an
 * AuthenticatorTokenSecureStorageRepository from its provider and gives it to the use case
 * constructor.
 */
package com.zendetra.domain.authenticator_token;

import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAuthenticatorTokenSecureStorageUseCase_Factory implements Factory<DeleteAuthenticatorTokenSecureStorageUseCase> {
  private final Provider<AuthenticatorTokenSecureStorageRepository> repositoryProvider;

  public DeleteAuthenticatorTokenSecureStorageUseCase_Factory(
      Provider<AuthenticatorTokenSecureStorageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAuthenticatorTokenSecureStorageUseCase get() {
    // The repository is resolved per call, and each call constructs a fresh use case; only the
    // repository may be shared, depending on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static DeleteAuthenticatorTokenSecureStorageUseCase_Factory create(
      Provider<AuthenticatorTokenSecureStorageRepository> repositoryProvider) {
    // Building the factory through create does not touch the repository provider.
    return new DeleteAuthenticatorTokenSecureStorageUseCase_Factory(repositoryProvider);
  }

  public static DeleteAuthenticatorTokenSecureStorageUseCase newInstance(
      AuthenticatorTokenSecureStorageRepository repository) {
    // newInstance can be called directly with a repository already in hand, bypassing the
    // provider.
    return new DeleteAuthenticatorTokenSecureStorageUseCase(repository);
  }
}
