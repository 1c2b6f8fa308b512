/*
 * Implements authenticator token sync and storage by combining a network API, a
 * TokensCollectionAdapter for local storage and a mapper. Sync calls go to the API and the results
 * are mapped into domain objects. Saving splits tokens into new and existing ones by local id
 * before writing, and the other storage calls pass straight through to the adapter. It also
 * forwards the storage-differences report flag to the adapter when the adapter supports it.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.data.token.AuthenticatorTokenApi
import com.zendetra.authy.data.token.AuthenticatorTokenMapper
import com.zendetra.authy.domain.token.SyncAuthenticatorTokensData
import com.zendetra.authy.domain.token.SyncPassword
import com.zendetra.data.authenticator_token.AuthenticatorToken

class ConcreteAuthenticatorTokenRepository(
    private val authenticatorTokenApi: AuthenticatorTokenApi,
    private val storageCoordinator: TokensCollectionAdapter,
    private val tokenMapper: AuthenticatorTokenMapper,
) : AuthenticatorTokenRepository, StorageDifferencesReporter {

    /**
     * If the adapter does not implement StorageDifferencesReporter, the as? cast yields null and
     * the flag is ignored.
     */
    override fun setReportFlag(flag: Boolean) {
        (storageCoordinator as? StorageDifferencesReporter)?.setReportFlag(flag)
    }

    override suspend fun syncAuthenticatorTokens(
        userId: String,
        commaSeparatedTokenIds: String,
        deviceId: String,
    ): SyncAuthenticatorTokensData {
        return tokenMapper.mapToSyncAuthenticatorTokensData(
            authenticatorTokenApi.syncAuthenticatorTokens(
                userId,
                commaSeparatedTokenIds,
                deviceId,
            )
        )
    }

    override suspend fun saveAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>) {
        // Stored ids are read once into a set, so each membership check in the partition is
        // constant time. Example: stored {a, b}, incoming a and c gives c created and a updated.
        // Two incoming tokens sharing a new local id would both be created.
        val storedIds = storageCoordinator.getAuthenticatorTokens().map { it.localId }.toSet()
        // Tokens not yet stored are created, the rest are updated
        val (tokensToCreate, tokensToUpdate) = authenticatorTokens.partition { !storedIds.contains(it.localId) }

        // New tokens are created one at a time, while existing ones are updated in a single batch.
        tokensToCreate.forEach { storageCoordinator.createAuthenticatorToken(it) }

        // The check skips calling the adapter when there is nothing to update.
        if (tokensToUpdate.isNotEmpty()) {
            storageCoordinator.updateAuthenticatorTokens(tokensToUpdate)
        }
    }

    override suspend fun updateAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>) {
        storageCoordinator.updateAuthenticatorTokens(authenticatorTokens)
    }

    override suspend fun findAuthenticatorTokenByLocalId(localId: String): AuthenticatorToken? {
        return storageCoordinator.findAuthenticatorTokenByLocalId(localId)
    }

    override suspend fun removeAuthenticatorTokens(ids: List<String>) {
        storageCoordinator.removeAuthenticatorTokens(ids)
    }

    override suspend fun getAuthenticatorTokens(): List<AuthenticatorToken> {
        return storageCoordinator.getAuthenticatorTokens()
    }

    override suspend fun syncPassword(userId: String): SyncPassword {
        val response = authenticatorTokenApi.syncPassword(userId)
        // Copies the response's password timestamp, encrypted seed, salt and iteration count
        // positionally into the domain SyncPassword.
        return SyncPassword(
            response.passwordTimestamp,
            response.encryptedSeed,
            response.salt,
            response.iterations,
        )
    }
}
