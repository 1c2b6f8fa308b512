/*
 * Token repository that sends the local token list to the sync API and maps the reply; all other
 * storage work is delegated to the qualified TokensCollectionAdapter. Saving merges incoming
 * tokens against what storage already holds. Unknown ids are created one at a time, and known ids
 * are updated in one batch that keeps their local flags. Report-flag calls reach storage only when
 * storage also reports differences.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.data.token.AuthyTokenApi
import com.zendetra.authy.data.token.entity.SyncAuthyTokensRequest
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.domain.device.use_case.shouldVerifyToken
import com.zendetra.authy.domain.token.SyncAuthyTokensData
import com.zendetra.data.authy_token.AuthyToken

class ConcreteAuthyTokenRepository constructor(
    private val authyTokenApi: AuthyTokenApi,
    @StorageCoordinatorQualifier
    private val storageCoordinator: TokensCollectionAdapter,
    private val authyTokenMapper: AuthyTokenMapper,
) : AuthyTokenRepository, StorageDifferencesReporter {

    /**
     * Puts the tokens and unlock details into one request body, while the user and device ids go
     * to the API as separate arguments.
     */
    override suspend fun syncAuthyTokens(
        userId: String,
        deviceId: String,
        lastUnlockMethodUsed: String,
        enabledUnlockMethods: List<String>,
        lastUnlockDate: Long?,
        authyTokens: List<AuthyToken>,
    ): SyncAuthyTokensData {
        val syncAuthyTokensRequest = SyncAuthyTokensRequest(
            authyTokens = authyTokens,
            unlockMethod = lastUnlockMethodUsed,
            enabledUnlockMethods = enabledUnlockMethods,
            lastUnlockDate = lastUnlockDate
        )
        val syncAuthyTokensResponse =
            authyTokenApi.syncAuthyTokens(
                userId,
                deviceId,
                syncAuthyTokensRequest
            )
        return authyTokenMapper.mapToSyncAuthyTokensData(syncAuthyTokensResponse)
    }

    override suspend fun updateAuthyTokens(authyTokens: List<AuthyToken>) {
        storageCoordinator.updateAuthyTokens(authyTokens = authyTokens)
    }

    override suspend fun findAuthyTokenById(id: String): AuthyToken? {
        return storageCoordinator.findAuthyTokenById(id)
    }

    override suspend fun removeAuthyTokens(ids: List<String>) {
        storageCoordinator.removeAuthyTokens(ids)
    }

    override suspend fun getAuthyTokens(): List<AuthyToken> {
        return storageCoordinator.getAuthyTokens()
    }

    /**
     * Looks only at the token's lastVerification; the decision itself comes from the imported
     * shouldVerifyToken function.
     */
    override fun shouldVerifyToken(authyToken: AuthyToken): Boolean {
        return shouldVerifyToken(authyToken.lastVerification)
    }

    override suspend fun saveAuthyTokens(authyTokens: List<AuthyToken>) {
        // The stored list is read once, before any write, so ids are checked against the state at
        // entry. As a result, two incoming tokens sharing a new id are both created.
        val existingTokens = storageCoordinator.getAuthyTokens()
        // associateBy keeps the last stored token when an id repeats.
        val existingMap = existingTokens.associateBy { it.id }

        val tokensToCreate = mutableListOf<AuthyToken>()
        val tokensToUpdate = mutableListOf<AuthyToken>()

        authyTokens.forEach { token ->
            if (token.id !in existingMap) {
                tokensToCreate.add(token)
            } else {
                tokensToUpdate.add(token)
            }
        }

        tokensToCreate.forEach { storageCoordinator.createAuthyToken(it) }

        // Keep the locally stored state of tokens that already exist
        val tokensToUpdateFixed = tokensToUpdate.map { newToken ->
            existingMap[newToken.id]?.let { oldToken ->
                newToken.apply {
                    // apply changes the incoming token objects in place rather than copying them,
                    // so the caller's instances carry the restored values.
                    isHidden = oldToken.isHidden
                    isNew = oldToken.isNew
                    reportedDate = oldToken.reportedDate
                }
            } ?: newToken
        }

        // An empty batch is skipped, so storage gets no update call when every token was new.
        if (tokensToUpdateFixed.isNotEmpty()){
            storageCoordinator.updateAuthyTokens(tokensToUpdateFixed)
        }
    }

    /**
     * Does nothing when the storage coordinator does not also implement
     * StorageDifferencesReporter.
     */
    override fun setReportFlag(flag: Boolean) {
        (storageCoordinator as? StorageDifferencesReporter)?.setReportFlag(flag)
    }
}
