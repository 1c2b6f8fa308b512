/*
 * Declares suspending access to a collection holding two kinds of tokens, Authenticator and Authy,
 * with read, find, create, update and remove operations for each. Single-token lookups return
 * nullable results, while removals take lists of ids. A separate saveChanges call is declared
 * alongside the mutating calls, so when changes persist is up to the implementation.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.models.tokens.Token
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken

interface TokensCollectionAdapter {
    suspend fun getAuthenticatorTokens(): List<AuthenticatorToken>
    suspend fun getAuthyTokens(): List<AuthyToken>
    suspend fun findAuthyTokenById(id: String): AuthyToken?
    suspend fun findAuthenticatorTokenByLocalId(localId: String): AuthenticatorToken?
    suspend fun getAuthenticatorTokenByLocalId(id: String): com.zendetra.authy.models.AuthenticatorToken?
    suspend fun updateAuthenticatorToken(token: AuthenticatorToken)
    suspend fun updateAuthyToken(authyToken: AuthyToken)
    suspend fun removeAuthenticatorTokens(ids: List<String>)
    suspend fun removeAuthyTokens(ids: List<String>)
    suspend fun updateAuthyTokens(authyTokens: List<AuthyToken>)
    suspend fun createAuthyToken(authyToken: AuthyToken)
    suspend fun updateAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>)
    suspend fun createAuthenticatorToken(authenticatorToken: AuthenticatorToken)
    suspend fun saveChanges()
    /**
     * Looks up by id and returns the shared Token model rather than either data-layer token type.
     */
    suspend fun getTokenById(id: String): Token?
}
