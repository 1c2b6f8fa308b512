/*
 * Dagger module that binds the authenticator-token secure storage repository interface to its
 * implementation, built on the injected encrypted database provider. The provider method has no
 * scope annotation, so each injection builds a new instance.
 */
package com.zendetra.data.secure_storage_authenticator_token.di

import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepository
import com.zendetra.data.secure_storage_authenticator_token.AuthenticatorTokenSecureStorageRepositoryImpl
import com.zendetra.database.AuthyEncryptedDatabaseProvider
import dagger.Module
import dagger.Provides

@Module
object AuthenticatorTokenSecureStorageModule {

  @Provides
  fun provideAuthenticatorTokenSecureStorageRepository(
    authyEncryptedDatabaseProvider: AuthyEncryptedDatabaseProvider
  ): AuthenticatorTokenSecureStorageRepository =
    AuthenticatorTokenSecureStorageRepositoryImpl(authyEncryptedDatabaseProvider)
}
