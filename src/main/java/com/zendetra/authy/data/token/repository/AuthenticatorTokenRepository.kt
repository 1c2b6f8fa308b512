/*
 * Defines the authenticator token contract: a server sync keyed by user, device and a
 * comma-separated id list, then local save, update, lookup, removal and listing, plus fetching the
 * sync password data. Every member suspends, so callers need a coroutine.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.domain.token.SyncAuthenticatorTokensData
import com.zendetra.authy.domain.token.SyncPassword
import com.zendetra.data.authenticator_token.AuthenticatorToken

interface AuthenticatorTokenRepository {
    suspend fun syncAuthenticatorTokens(
        userId: String,
        commaSeparatedTokenIds: String,
        deviceId: String,
    ): SyncAuthenticatorTokensData

    suspend fun saveAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>)

    suspend fun updateAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>)

    /**
     * Looks a token up by its local id, returning null when none matches.
     */
    suspend fun findAuthenticatorTokenByLocalId(localId: String): AuthenticatorToken?

    suspend fun removeAuthenticatorTokens(ids: List<String>)

    suspend fun getAuthenticatorTokens(): List<AuthenticatorToken>

    suspend fun syncPassword(userId: String): SyncPassword
}
