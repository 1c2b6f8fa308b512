/*
 * Creates GetAuthenticatorTokensSecureStorageUseCase objects for Dagger. It resolves an
 * AuthenticatorTokenSecureStorageRepository from the held provider and hands it to the use case
 * constructor. Its dependency is the same repository type as the single-token getter's.
 */
package com.zendetra.domain.authenticator_token;

import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthenticatorTokensSecureStorageUseCase_Factory implements Factory<GetAuthenticatorTokensSecureStorageUseCase> {
  /**
   * Kept as a provider, not a repository, so the lookup is deferred until get runs.
   */
  private final Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider;

  public GetAuthenticatorTokensSecureStorageUseCase_Factory(
      Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider) {
    this.authenticatorTokenSecureStorageRepositoryProvider = authenticatorTokenSecureStorageRepositoryProvider;
  }

  @Override
  public GetAuthenticatorTokensSecureStorageUseCase get() {
    // A new use case is constructed on each call, wrapping the repository the provider returns for
    // that call.
    return newInstance(authenticatorTokenSecureStorageRepositoryProvider.get());
  }

  public static GetAuthenticatorTokensSecureStorageUseCase_Factory create(
      Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider) {
    // create wraps the provider without calling it, so no repository is created at this point.
    return new GetAuthenticatorTokensSecureStorageUseCase_Factory(authenticatorTokenSecureStorageRepositoryProvider);
  }

  public static GetAuthenticatorTokensSecureStorageUseCase newInstance(
      AuthenticatorTokenSecureStorageRepository authenticatorTokenSecureStorageRepository) {
    // Usable without the provider when a repository is already available. The constructor result
    // is returned without a null check.
    return new GetAuthenticatorTokensSecureStorageUseCase(authenticatorTokenSecureStorageRepository);
  }
}
