/*
 * Keeps authenticator tokens in an encrypted database, converting domain tokens to and from
 * database entities through a mapper. Each operation asks the provider for the DAO anew; if it
 * returns null, reads give an empty list or null and writes do nothing.
 */
package com.zendetra.data.secure_storage_authenticator_token

import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.database.AuthyEncryptedDatabaseProvider

class AuthenticatorTokenSecureStorageRepositoryImpl (
    private val authyEncryptedDatabaseProvider: AuthyEncryptedDatabaseProvider,
    private val mapper: AuthenticatorTokenSecureStorageMapper = AuthenticatorTokenSecureStorageMapper
) : AuthenticatorTokenSecureStorageRepository {

    override suspend fun getAuthenticatorTokens(): List<AuthenticatorToken> {
        return authyEncryptedDatabaseProvider.getAuthenticatorTokenDao()?.getAll()?.map {
            mapper.mapFromDataBaseEntity(it)
        } ?: emptyList()
    }

    override suspend fun addAuthenticatorToken(authenticatorToken: AuthenticatorToken) {
        val entity = mapper.mapToDataBaseEntity(authenticatorToken)
        authyEncryptedDatabaseProvider.getAuthenticatorTokenDao()?.add(entity)
    }

    override suspend fun updateAuthenticatorToken(authenticatorToken: AuthenticatorToken) {
        val entity = mapper.mapToDataBaseEntity(authenticatorToken)
        authyEncryptedDatabaseProvider.getAuthenticatorTokenDao()?.update(entity)
    }

    override suspend fun deleteAuthenticatorToken(tokenId: String) {
        // Delete takes an entity rather than an id, so the stored row is looked up first; an
        // unknown id returns without deleting anything.
        val authenticatorToken = authyEncryptedDatabaseProvider.getAuthenticatorTokenDao()?.get(tokenId) ?: return
        authyEncryptedDatabaseProvider.getAuthenticatorTokenDao()?.delete(authenticatorToken)
    }

    override suspend fun getAuthenticatorToken(id: String): AuthenticatorToken? {
        val authenticatorToken = authyEncryptedDatabaseProvider.getAuthenticatorTokenDao()?.get(id)
        return authenticatorToken?.let { mapper.mapFromDataBaseEntity(it) }
    }
}
