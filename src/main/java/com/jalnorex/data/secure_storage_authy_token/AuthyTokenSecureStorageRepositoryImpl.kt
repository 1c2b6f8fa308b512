/*
 * Stores AuthyToken objects in an encrypted database through the DAO that
 * AuthyEncryptedDatabaseProvider supplies. Each call converts between token and entity with the
 * mapper. Because getAuthyTokenDao() can return null, reads then return an empty list or null, and
 * writes do nothing without an error.
 */
package com.jalnorex.data.secure_storage_authy_token

import android.util.Log
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.database.AuthyEncryptedDatabaseProvider
import com.zendetra.database.entity.AppIdEntity

class AuthyTokenSecureStorageRepositoryImpl(
    private val authyEncryptedDatabaseProvider: AuthyEncryptedDatabaseProvider,
    private val mapper: AuthyTokenSecureStorageMapper = AuthyTokenSecureStorageMapper
) : AuthyTokenSecureStorageRepository {
    override suspend fun getMigratedAuthyTokens(): List<AuthyToken> {
        return authyEncryptedDatabaseProvider.getAuthyTokenDao()?.getAll()?.map { entity ->
            mapper.mapFromDataBaseEntity(entity)
        } ?: listOf()
    }

    /**
     * Adds the tokens one at a time, so a failing token does not stop the rest. The failures are
     * collected, logged once, and never rethrown to the caller.
     */
    override suspend fun migrateAuthyTokens(tokens: List<AuthyToken>) {
        val exceptions = mutableListOf<Exception>()

        tokens.forEach {
            try {
                addAuthyToken(it)
            } catch (e: Exception) {
                exceptions.add(e)
            }
        }

        if(exceptions.isNotEmpty()) {
            Log.e("Not able to migrate these tokens", exceptions.toString())
        }
    }

    override suspend fun addAuthyToken(authyToken: AuthyToken) {
        val entity = mapper.mapToDataBaseEntity(authyToken)

        authyEncryptedDatabaseProvider.getAuthyTokenDao()?.add(entity)
    }

    override suspend fun updateAuthyToken(authyToken: AuthyToken) {
        val entity = mapper.mapToDataBaseEntity(authyToken)

        authyEncryptedDatabaseProvider.getAuthyTokenDao()?.update(entity)
    }

    /**
     * The id is matched as an AppIdEntity, which means the token's id and not its tokenId. When no
     * row matches, the method returns without deleting anything.
     */
    override suspend fun deleteAuthyToken(id: String) {
        val authyTokenEntity = authyEncryptedDatabaseProvider.getAuthyTokenDao()?.get(AppIdEntity(id)) ?: return

        authyEncryptedDatabaseProvider.getAuthyTokenDao()?.delete(authyTokenEntity)
    }

    /**
     * Returns null both when the DAO is unavailable and when no row has this app id.
     */
    override suspend fun getAuthyToken(id: String): AuthyToken? {
        val authyTokenEntity = authyEncryptedDatabaseProvider.getAuthyTokenDao()?.get(AppIdEntity(id))

        return if (authyTokenEntity != null) {
            mapper.mapFromDataBaseEntity(authyTokenEntity)
        } else {
            null
        }
    }
}
