/*
 * Supplies GetAuthyTokenSecureStorageUseCase objects to Dagger. The factory keeps a provider of
 * AuthyTokenSecureStorageRepository from construction. Nothing is resolved until get(), which
 * takes a repository from the provider and builds the use case through newInstance.
 */
package com.zendetra.domain.authy_token;

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthyTokenSecureStorageUseCase_Factory implements Factory<GetAuthyTokenSecureStorageUseCase> {
  private final Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider;

  public GetAuthyTokenSecureStorageUseCase_Factory(Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider) {
    this.authyTokenSecureStorageRepositoryProvider = authyTokenSecureStorageRepositoryProvider;
  }

  @Override
  public GetAuthyTokenSecureStorageUseCase get() {
    // The provider is consulted on each call, and newInstance uses new, so two get() calls never
    // return the same use case object.
    return newInstance(authyTokenSecureStorageRepositoryProvider.get());
  }

  public static GetAuthyTokenSecureStorageUseCase_Factory create(Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider) {
    return new GetAuthyTokenSecureStorageUseCase_Factory(authyTokenSecureStorageRepositoryProvider);
  }

  public static GetAuthyTokenSecureStorageUseCase newInstance(AuthyTokenSecureStorageRepository authyTokenSecureStorageRepository) {
    return new GetAuthyTokenSecureStorageUseCase(authyTokenSecureStorageRepository);
  }
}
