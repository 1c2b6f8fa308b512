/*
 * Fetches the server's authenticator app list and acts only when its version is newer than the
 * stored one. It then saves the token mappings and version, resyncs authenticator tokens, and
 * gives each token a concrete account type and refreshed assets. sync works on the legacy tokens
 * collection and saves and notifies it at the end. syncAssets reads tokens from the storage
 * coordinator and maps them to the deprecated token type. Both share updateAccountTypeIfNeeded,
 * which reads the mappings saved earlier in the same call, so saving must come before the token
 * loop.
 */
package com.zendetra.authy.apps.config.repository

import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.api.getResponse
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.domain.token.use_case.SyncAuthenticatorTokensUseCase
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.models.tokens.TokensConfig
import com.zendetra.authy.util.Log
import javax.inject.Inject

class AuthenticatorAssetsRepository @Inject constructor(
        private val appsApi: AppsApi,
        private val tokensCollection: TokensCollection,
        @StorageCoordinatorQualifier
        private val storageCoordinator: TokensCollectionAdapter,
        private val syncAuthenticatorTokensUseCase: SyncAuthenticatorTokensUseCase,
        private val authenticatorTokenMapper: DeprecatedAuthenticatorTokenMapper,
        private val tokensConfig: TokensConfig
) {

    /**
     * @deprecated
     * It uses legacy storage.
     * Use [syncAssets] instead.
     *
     * Synchronizes authenticator applications to update their accounts type.
     *
     * It's necessary to get the tokens images.
     */
    @Deprecated("It uses legacy storage. Use syncAssets() instead")
    @Throws(Exception::class)
    fun sync() {
        val response = getResponse(appsApi.syncAuthenticatorApps())
        // A missing response, or one whose version is equal to or older than the stored version,
        // means there is nothing new.
        if (response == null || response.version <= tokensConfig.version) {
            return
        }
        tokensConfig.save(response.tokens)
        // The version is written after the mappings, so a failed save leaves the old version and
        // the next sync tries again.
        tokensConfig.version = response.version

        tokensCollection.forceAuthenticatorTokensSync()
        for (token in tokensCollection.authenticatorTokens) {
            updateAccountTypeIfNeeded(token)
            token.refreshAssets()
        }
        // Tokens change in memory in the loop above, so they are persisted and observers are told
        // only after every token is handled.
        tokensCollection.save()
        tokensCollection.notifyChanges()
    }

    /**
     * Synchronizes authenticator applications to update their accounts type.
     * It's necessary to get the tokens images.
     */
    suspend fun syncAssets() {
        val response = getResponse(appsApi.syncAuthenticatorApps())
        if (response == null || response.version <= tokensConfig.version) {
            return
        }

        tokensConfig.save(response.tokens)
        tokensConfig.version = response.version

        syncAuthenticatorTokensUseCase.syncAuthenticatorTokens()

        val tokens = storageCoordinator.getAuthenticatorTokens()
        // Mapping to AuthenticatorToken lets these tokens go through the same account-type step as
        // the legacy path.
        val mappedTokens = tokens.map { authenticatorTokenMapper.mapToDeprecatedAuthenticatorToken(it) }
        for (token in mappedTokens) {
            updateAccountTypeIfNeeded(token)
            token.refreshAssets()
        }
    }

    private fun updateAccountTypeIfNeeded(token: AuthenticatorToken) {
        val accountType = token.accountType
        // && binds tighter than ||, so the method goes on only for tokens that are not new-logo
        // and have a null or "authenticator"-prefixed type; "google" returns here,
        // "authenticator_x" continues.
        if (accountType != null && !accountType.startsWith("authenticator") || token.isNewLogo) {
            return
        }
        Log.d(AuthenticatorAssetsRepository::class.java,
                "Trying to update authenticator token " + token.getOriginalName())
        val realAccountType =
                tokensConfig.getAccountType(token.getOriginalName(), null) ?: return
        // A mapping that is still a generic "authenticator" type gives no better value, so the
        // token is left unchanged.
        if (realAccountType.startsWith("authenticator")) {
            return
        }
        if (realAccountType != accountType) {
            token.setAccountType(realAccountType)
            // Only tokens already uploaded are flagged as changed, so the new type is sent on the
            // next upload.
            if (token.isUploaded) {
                token.setChanged()
            }
        }
    }
}
