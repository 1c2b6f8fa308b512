/*
 * Defines the Authy token contract: syncing the given tokens with the server along with device and
 * unlock details, deciding per token whether to verify it, and local save, update, listing, lookup
 * by id and removal.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.domain.token.SyncAuthyTokensData
import com.zendetra.data.authy_token.AuthyToken

interface AuthyTokenRepository {
    /**
     * lastUnlockDate is nullable, so a sync can be requested without an unlock time.
     */
    suspend fun syncAuthyTokens(
        userId: String,
        deviceId: String,
        lastUnlockMethodUsed: String,
        enabledUnlockMethods: List<String>,
        lastUnlockDate: Long?,
        authyTokens: List<AuthyToken>,
    ): SyncAuthyTokensData

    /**
     * The only non-suspending member, so it can be called outside a coroutine.
     */
    fun shouldVerifyToken(authyToken: AuthyToken): Boolean

    suspend fun saveAuthyTokens(authyTokens: List<AuthyToken>)

    suspend fun updateAuthyTokens(authyTokens: List<AuthyToken>)

    suspend fun getAuthyTokens(): List<AuthyToken>

    suspend fun findAuthyTokenById(id: String): AuthyToken?

    suspend fun removeAuthyTokens(ids: List<String>)
}
