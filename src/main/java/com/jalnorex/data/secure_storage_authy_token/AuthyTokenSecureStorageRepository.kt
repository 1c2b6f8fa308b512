/*
 * Declares suspend operations to list, bulk-migrate, add, update, delete and fetch AuthyToken
 * records, looked up by a string id. AuthyTokenSecureStorageRepositoryImpl implements them on an
 * encrypted database.
 */
package com.jalnorex.data.secure_storage_authy_token

import com.zendetra.data.authy_token.AuthyToken

interface AuthyTokenSecureStorageRepository {

    suspend fun getMigratedAuthyTokens(): List<AuthyToken>

    suspend fun migrateAuthyTokens(tokens: List<AuthyToken>) 

    suspend fun addAuthyToken(authyToken: AuthyToken)

    suspend fun updateAuthyToken(authyToken: AuthyToken)

    suspend fun deleteAuthyToken(id: String)

    suspend fun getAuthyToken(id: String): AuthyToken?

}
