/*
 * Supplies MigrateTokensSecureStorageUseCase instances to Dagger from two providers: one for the
 * authenticator token secure storage repository and one for the Authy token secure storage
 * repository. The constructor only stores both providers. get() resolves each one and forwards
 * both repositories to newInstance, which passes them to the use case constructor in the same
 * order.
 */
package com.zendetra.domain.migration_tokens_secure_storage;

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository;
import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrateTokensSecureStorageUseCase_Factory implements Factory<MigrateTokensSecureStorageUseCase> {
  /**
   * Read first by get(). Its repository becomes the first constructor argument of the use case.
   */
  private final Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider;

  private final Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider;

  public MigrateTokensSecureStorageUseCase_Factory(
      Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider,
      Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider) {
    this.authenticatorTokenSecureStorageRepositoryProvider = authenticatorTokenSecureStorageRepositoryProvider;
    this.authyTokenSecureStorageRepositoryProvider = authyTokenSecureStorageRepositoryProvider;
  }

  @Override
  public MigrateTokensSecureStorageUseCase get() {
    // Resolves the authenticator provider before the Authy provider on each call, then builds a
    // new use case from the two results.
    return newInstance(authenticatorTokenSecureStorageRepositoryProvider.get(), authyTokenSecureStorageRepositoryProvider.get());
  }

  public static MigrateTokensSecureStorageUseCase_Factory create(
      Provider<AuthenticatorTokenSecureStorageRepository> authenticatorTokenSecureStorageRepositoryProvider,
      Provider<AuthyTokenSecureStorageRepository> authyTokenSecureStorageRepositoryProvider) {
    return new MigrateTokensSecureStorageUseCase_Factory(authenticatorTokenSecureStorageRepositoryProvider, authyTokenSecureStorageRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both repositories.
   */
  public static MigrateTokensSecureStorageUseCase newInstance(
      AuthenticatorTokenSecureStorageRepository authenticatorTokenSecureStorageRepository,
      AuthyTokenSecureStorageRepository authyTokenSecureStorageRepository) {
    return new MigrateTokensSecureStorageUseCase(authenticatorTokenSecureStorageRepository, authyTokenSecureStorageRepository);
  }
}
