/*
 * Creates AddAuthenticatorTokensSecureStorageUseCase objects for Dagger. It resolves an
 * AuthenticatorTokenSecureStorageRepository from the held provider and passes it to the use case
 * constructor.
 */
package com.zendetra.domain.authenticator_token;

import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAuthenticatorTokensSecureStorageUseCase_Factory implements Factory<AddAuthenticatorTokensSecureStorageUseCase> {
  private final Provider<AuthenticatorTokenSecureStorageRepository> repositoryProvider;

  public AddAuthenticatorTokensSecureStorageUseCase_Factory(
      Provider<AuthenticatorTokenSecureStorageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddAuthenticatorTokensSecureStorageUseCase get() {
    // Each call to get builds a new use case around whatever repository the provider returns at
    // that moment.
    return newInstance(repositoryProvider.get());
  }

  public static AddAuthenticatorTokensSecureStorageUseCase_Factory create(
      Provider<AuthenticatorTokenSecureStorageRepository> repositoryProvider) {
    // create only stores the provider; no repository is requested until get is called.
    return new AddAuthenticatorTokensSecureStorageUseCase_Factory(repositoryProvider);
  }

  public static AddAuthenticatorTokensSecureStorageUseCase newInstance(
      AuthenticatorTokenSecureStorageRepository repository) {
    // No null check is applied here, because a constructor call cannot yield null.
    return new AddAuthenticatorTokensSecureStorageUseCase(repository);
  }
}
