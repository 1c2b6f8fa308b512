/*
 * Dagger module that binds AuthyTokenSecureStorageRepository to its implementation, built from the
 * injected AuthyEncryptedDatabaseProvider. The provider method has no scope annotation, so each
 * request for the repository gets a new instance.
 */
package com.jalnorex.data.secure_storage_authy_token.di

import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepository
import com.jalnorex.data.secure_storage_authy_token.AuthyTokenSecureStorageRepositoryImpl
import com.zendetra.database.AuthyEncryptedDatabaseProvider
import dagger.Module
import dagger.Provides

@Module
object AuthyTokenSecureStorageModule {

    @Provides
    fun provideAuthyTokenSecureStorageRepository(
        authyEncryptedDatabaseProvider: AuthyEncryptedDatabaseProvider
    ): AuthyTokenSecureStorageRepository {
        return AuthyTokenSecureStorageRepositoryImpl(authyEncryptedDatabaseProvider)
    }
}
