/*
 * Creates GetAuthenticatorTokenSecureStorageUseCase objects for Dagger by resolving an
 * AuthenticatorTokenSecureStorageRepository and passing it to the use case constructor. The
 * factory holds only the repository provider.
 */
package com.zendetra.domain.authenticator_token;

import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthenticatorTokenSecureStorageUseCase_Factory implements Factory<GetAuthenticatorTokenSecureStorageUseCase> {
  /**
   * Stored unresolved so that the repository is requested only when a use case is actually needed.
   */
  private final Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider;

  public GetAuthenticatorTokenSecureStorageUseCase_Factory(
      Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider) {
    this.authenticatorTokenSecureStorageRepositoryProvider = authenticatorTokenSecureStorageRepositoryProvider;
  }

  @Override
  public GetAuthenticatorTokenSecureStorageUseCase get() {
    // Every call makes a new use case instance. Whether two instances share one repository depends
    // on how the provider behaves.
    return newInstance(authenticatorTokenSecureStorageRepositoryProvider.get());
  }

  public static GetAuthenticatorTokenSecureStorageUseCase_Factory create(
      Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider) {
    // create is equivalent to the constructor and performs no lookup of its own.
    return new GetAuthenticatorTokenSecureStorageUseCase_Factory(authenticatorTokenSecureStorageRepositoryProvider);
  }

  public static GetAuthenticatorTokenSecureStorageUseCase newInstance(
      AuthenticatorTokenSecureStorageRepository authenticatorTokenSecureStorageRepository) {
    // A direct constructor call, so the result cannot be null and needs no check like the
    // module-backed factories apply.
    return new GetAuthenticatorTokenSecureStorageUseCase(authenticatorTokenSecureStorageRepository);
  }
}
