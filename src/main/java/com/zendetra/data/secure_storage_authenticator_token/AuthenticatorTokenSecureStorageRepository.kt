/*
 * Suspending contract for listing, fetching by id, adding, updating and deleting authenticator
 * tokens in secure storage. getAuthenticatorToken returns a nullable result, which allows for an
 * id that has no token.
 */
package com.zendetra.data.secure_storage_authenticator_token

import com.zendetra.data.authenticator_token.AuthenticatorToken

interface AuthenticatorTokenSecureStorageRepository {

    suspend fun getAuthenticatorTokens(): List<AuthenticatorToken>

    suspend fun getAuthenticatorToken(id: String): AuthenticatorToken?

    suspend fun updateAuthenticatorToken(authenticatorToken: AuthenticatorToken)

    suspend fun addAuthenticatorToken(authenticatorToken: AuthenticatorToken)

    suspend fun deleteAuthenticatorToken(tokenId: String)
}
