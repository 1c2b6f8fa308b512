/*
 * Creates UpdateAuthenticatorTokensSecureStorageUseCase objects for Dagger. It resolves an
 * AuthenticatorTokenSecureStorageRepository from its provider and passes it into the use case
 * constructor. Like the other use case factories here, it depends only on that one repository.
 */
package com.zendetra.domain.authenticator_token;

import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAuthenticatorTokensSecureStorageUseCase_Factory implements Factory<UpdateAuthenticatorTokensSecureStorageUseCase> {
  /**
   * Held unresolved so that building the factory costs nothing until a use case is requested.
   */
  private final Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider;

  public UpdateAuthenticatorTokensSecureStorageUseCase_Factory(
      Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider) {
    this.authenticatorTokenSecureStorageRepositoryProvider = authenticatorTokenSecureStorageRepositoryProvider;
  }

  @Override
  public UpdateAuthenticatorTokensSecureStorageUseCase get() {
    // Each get call constructs a separate use case. Sharing of the underlying repository is
    // decided by the provider, not by this class.
    return newInstance(authenticatorTokenSecureStorageRepositoryProvider.get());
  }

  public static UpdateAuthenticatorTokensSecureStorageUseCase_Factory create(
      Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider) {
    // create does exactly what the constructor does and requests nothing from the provider.
    return new UpdateAuthenticatorTokensSecureStorageUseCase_Factory(authenticatorTokenSecureStorageRepositoryProvider);
  }

  public static UpdateAuthenticatorTokensSecureStorageUseCase newInstance(
      AuthenticatorTokenSecureStorageRepository authenticatorTokenSecureStorageRepository) {
    // Returns a new instance built straight from the given repository, with no null check, since a
    // constructor cannot return null.
    return new UpdateAuthenticatorTokensSecureStorageUseCase(authenticatorTokenSecureStorageRepository);
  }
}
