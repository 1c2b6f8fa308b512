/*
 * Supplies an AuthenticatorTokenSecureStorageRepository built on top of an encrypted-database
 * provider object. get() takes that object from its injected Provider and passes it to the
 * module's provideAuthenticatorTokenSecureStorageRepository, which must not return null. The
 * factory stores only the Provider, so each get() call repeats the lookup and the module call.
 */
package com.zendetra.data.secure_storage_authenticator_token.di;

import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository;
import com.zendetra.database.AuthyEncryptedDatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatorTokenSecureStorageModule_ProvideAuthenticatorTokenSecureStorageRepositoryFactory implements Factory<AuthenticatorTokenSecureStorageRepository> {
  /**
   * This is a Provider of a database-provider object, so there are two levels: get() on this field
   * unwraps only the outer one, and the object it returns is what the module receives.
   */
  private final Provider<AuthyEncryptedDatabaseProvider> authyEncryptedDatabaseProvider;

  public AuthenticatorTokenSecureStorageModule_ProvideAuthenticatorTokenSecureStorageRepositoryFactory(
      Provider<AuthyEncryptedDatabaseProvider> authyEncryptedDatabaseProvider) {
    this.authyEncryptedDatabaseProvider = authyEncryptedDatabaseProvider;
  }

  @Override
  public AuthenticatorTokenSecureStorageRepository get() {
    return provideAuthenticatorTokenSecureStorageRepository(authyEncryptedDatabaseProvider.get());
  }

  /**
   * Stores the Provider without calling it, so no database-provider object is requested before
   * get().
   */
  public static AuthenticatorTokenSecureStorageModule_ProvideAuthenticatorTokenSecureStorageRepositoryFactory create(
      Provider<AuthyEncryptedDatabaseProvider> authyEncryptedDatabaseProvider) {
    return new AuthenticatorTokenSecureStorageModule_ProvideAuthenticatorTokenSecureStorageRepositoryFactory(authyEncryptedDatabaseProvider);
  }

  public static AuthenticatorTokenSecureStorageRepository provideAuthenticatorTokenSecureStorageRepository(
      AuthyEncryptedDatabaseProvider authyEncryptedDatabaseProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AuthenticatorTokenSecureStorageModule.INSTANCE.provideAuthenticatorTokenSecureStorageRepository(authyEncryptedDatabaseProvider));
  }
}
