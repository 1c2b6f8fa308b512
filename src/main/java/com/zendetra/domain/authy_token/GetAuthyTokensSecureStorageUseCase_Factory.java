/*
 * Dagger factory for GetAuthyTokensSecureStorageUseCase, with the same shape as the single-token
 * factory but for the plural use case. It stores a provider of AuthyTokenSecureStorageRepository,
 * resolves it only when get() runs, and then builds the use case through newInstance.
 */
package com.zendetra.domain.authy_token;

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthyTokensSecureStorageUseCase_Factory implements Factory<GetAuthyTokensSecureStorageUseCase> {
  private final Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider;

  public GetAuthyTokensSecureStorageUseCase_Factory(Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider) {
    this.authyTokenSecureStorageRepositoryProvider = authyTokenSecureStorageRepositoryProvider;
  }

  @Override
  public GetAuthyTokensSecureStorageUseCase get() {
    return newInstance(authyTokenSecureStorageRepositoryProvider.get());
  }

  public static GetAuthyTokensSecureStorageUseCase_Factory create(Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider) {
    return new GetAuthyTokensSecureStorageUseCase_Factory(authyTokenSecureStorageRepositoryProvider);
  }

  /**
   * Static route to the constructor that skips the provider and takes a repository directly; it
   * returns a new object on each call.
   */
  public static GetAuthyTokensSecureStorageUseCase newInstance(AuthyTokenSecureStorageRepository authyTokenSecureStorageRepository) {
    return new GetAuthyTokensSecureStorageUseCase(authyTokenSecureStorageRepository);
  }
}
