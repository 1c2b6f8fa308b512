/*
 * Supplies an AuthyTokenSecureStorageRepository to a Dagger graph by delegating to the
 * AuthyTokenSecureStorageModule singleton. get() resolves an AuthyEncryptedDatabaseProvider from
 * the injected Provider and hands it to the static provide method. That method calls the module
 * and rejects a null result. Code that already holds the dependency can call the static method
 * directly.
 */
package com.jalnorex.data.secure_storage_authy_token.di;

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository;
import com.zendetra.database.AuthyEncryptedDatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthyTokenSecureStorageModule_ProvideAuthyTokenSecureStorageRepositoryFactory implements Factory<AuthyTokenSecureStorageRepository> {
  /**
   * The dependency is held as a Provider, so it is resolved only when get() runs, not when the
   * factory is built.
   */
  private final Provider<AuthyEncryptedDatabaseProvider> authyEncryptedDatabaseProvider;

  public AuthyTokenSecureStorageModule_ProvideAuthyTokenSecureStorageRepositoryFactory(
      Provider<AuthyEncryptedDatabaseProvider> authyEncryptedDatabaseProvider) {
    this.authyEncryptedDatabaseProvider = authyEncryptedDatabaseProvider;
  }

  @Override
  public AuthyTokenSecureStorageRepository get() {
    // Each call asks the provider again and goes back through the module; whether the same
    // repository comes back depends on the module and any component scoping.
    return provideAuthyTokenSecureStorageRepository(authyEncryptedDatabaseProvider.get());
  }

  public static AuthyTokenSecureStorageModule_ProvideAuthyTokenSecureStorageRepositoryFactory create(
      Provider<AuthyEncryptedDatabaseProvider> authyEncryptedDatabaseProvider) {
    return new AuthyTokenSecureStorageModule_ProvideAuthyTokenSecureStorageRepositoryFactory(authyEncryptedDatabaseProvider);
  }

  public static AuthyTokenSecureStorageRepository provideAuthyTokenSecureStorageRepository(
          AuthyEncryptedDatabaseProvider authyEncryptedDatabaseProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null repository.
    return Preconditions.checkNotNullFromProvides(AuthyTokenSecureStorageModule.INSTANCE.
            provideAuthyTokenSecureStorageRepository(authyEncryptedDatabaseProvider));
  }
}
