/*
 * Serves the token repository interface from one in-memory legacy token collection, using the two
 * mappers to convert between the newer token data classes and the legacy models. Most public
 * methods first call syncIfEmpty so the collection is loaded before it is read or changed. Writes
 * change the legacy objects in place, then call save() followed by notifyChanges(). The two
 * single-token update methods only change objects in memory; the batch update methods and
 * saveChanges are the ones that save afterwards.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authenticator_token.UploadState
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.data.authy_token.PublicKeyStatus

internal class LegacyStorageAdapter(
    private val tokensCollection: TokensCollection,
    private val deprecatedAuthenticatorTokenMapper: DeprecatedAuthenticatorTokenMapper,
    private val authyTokenMapper: AuthyTokenMapper
) : TokensCollectionAdapter {

    /**
     * Returns the legacy model itself, not a mapped copy; a token stored under this local id that
     * is not an authenticator token becomes null through the safe cast.
     */
    override suspend fun getAuthenticatorTokenByLocalId(id: String): com.zendetra.authy.models.AuthenticatorToken? {
        syncIfEmpty()
        val token = tokensCollection.findByLocalId(id)
        return (token as? com.zendetra.authy.models.AuthenticatorToken)
    }

    override suspend fun getTokenById(id: String): Token? {
        syncIfEmpty()
        // Authenticator tokens are searched first, so if both kinds share an id the authenticator
        // token is returned.
        return tokensCollection.findById(id, TokenType.authenticator) ?: tokensCollection.findById(id, TokenType.authy)
    }

    override suspend fun getAuthenticatorTokens(): List<AuthenticatorToken> {
        syncIfEmpty()
        return tokensCollection.authenticatorTokens.map { token ->
            deprecatedAuthenticatorTokenMapper.mapToAuthenticatorToken(token)
        }
    }

    override suspend fun createAuthenticatorToken(authenticatorToken: AuthenticatorToken) {
        syncIfEmpty()
        val deprecatedAuthenticatorToken = deprecatedAuthenticatorTokenMapper.mapToDeprecatedAuthenticatorToken(
            authenticatorToken
        )
        tokensCollection.add(deprecatedAuthenticatorToken, false)
        tokensCollection.save()
        tokensCollection.notifyChanges()
    }

    override suspend fun updateAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>) {
        syncIfEmpty()
        val storedTokens: MutableList<Token> = arrayListOf()
        // Tokens whose local id is not in the collection are skipped. Each match is updated in
        // place and then looked up again so it can be counted.
        authenticatorTokens.forEach { newToken ->
            tokensCollection.findByLocalId(newToken.localId)?.let { token ->
                updateAuthenticatorToken(newToken)
                val updatedToken = tokensCollection.findByLocalId(newToken.localId)
                if (updatedToken != null) {
                    storedTokens.add(updatedToken)
                }
            }
        }
        // Save and notify run only if at least one token matched, so an empty list or one with no
        // stored tokens writes nothing.
        if (storedTokens.isNotEmpty()) {
            tokensCollection.save()
            tokensCollection.notifyChanges()
        }

    }

    override suspend fun removeAuthenticatorTokens(ids: List<String>) {
        syncIfEmpty()
        // Each id is compared with the id field of the stored authenticator tokens, and ids with
        // no match are ignored. Unlike the update methods, save and notify run even when nothing
        // was removed.
        ids.forEach { localId ->
            val token = tokensCollection.authenticatorTokens.firstOrNull { token ->
                token.id == localId
            }
            token?.let { storedToken ->
                tokensCollection.remove(storedToken)
            }
        }
        tokensCollection.save()
        tokensCollection.notifyChanges()
    }

    override suspend fun findAuthyTokenById(id: String): AuthyToken? {
        syncIfEmpty()
        // Authy tokens are looked up by app id, so the string is wrapped in AppId first; a miss
        // returns null without calling the mapper.
        val token = tokensCollection.findByAppId(com.zendetra.authy.models.data.sync.AuthyToken.AppId(id))
        if (token != null) {
            return authyTokenMapper.mapToAuthyToken(token)
        }
        return null
    }

    override suspend fun getAuthyTokens(): List<AuthyToken> {
        syncIfEmpty()
        return tokensCollection.authyTokens.map { token ->
            authyTokenMapper.mapToAuthyToken(token)
        }
    }

    override suspend fun createAuthyToken(authyToken: AuthyToken) {
        syncIfEmpty()
        val deprecatedAuthyToken = authyTokenMapper.mapToDeprecatedAuthyToken(authyToken)
        tokensCollection.add(deprecatedAuthyToken, false)
        tokensCollection.save()
        tokensCollection.notifyChanges()
    }

    override suspend fun updateAuthyTokens(authyTokens: List<AuthyToken>) {
        syncIfEmpty()
        val storedTokens: MutableList<Token> = arrayListOf()
        // Same flow as the authenticator batch update, but matching by app id; unknown ids are
        // skipped.
        authyTokens.forEach { newToken ->
            tokensCollection.findByAppId(com.zendetra.authy.models.data.sync.AuthyToken.AppId(newToken.id))?.let { token ->
                updateAuthyToken(authyToken = newToken)
                tokensCollection.findByAppId(com.zendetra.authy.models.data.sync.AuthyToken.AppId(newToken.id))?.let { updatedToken ->
                    storedTokens.add(updatedToken)
                }
            }
        }
        // Nothing is written unless at least one Authy token was found and updated.
        if (storedTokens.isNotEmpty()) {
            tokensCollection.save()
            tokensCollection.notifyChanges()
        }

    }

    override suspend fun removeAuthyTokens(ids: List<String>) {
        syncIfEmpty()
        // Ids with no stored Authy token are ignored, and the collection is saved either way.
        ids.forEach { appId ->
            val token = tokensCollection.findByAppId(com.zendetra.authy.models.data.sync.AuthyToken.AppId(appId))
            token?.let { storedToken ->
                tokensCollection.remove(storedToken)
            }
        }
        tokensCollection.save()
        tokensCollection.notifyChanges()
    }

    /**
     * Saves and announces whatever is in memory without loading first, which pairs with the
     * single-token update methods that leave their changes unsaved.
     */
    override suspend fun saveChanges() {
        tokensCollection.save()
        tokensCollection.notifyChanges()
    }

    /**
     * Synchronized on this adapter so concurrent callers cannot both start a load; once isLoaded
     * reports true, later calls skip loading.
     */
    @Synchronized
    private fun syncIfEmpty() {
        if (!tokensCollection.isLoaded) {
            tokensCollection.loadSync()
        }
    }

    override suspend fun findAuthenticatorTokenByLocalId(localId: String): AuthenticatorToken? {
        syncIfEmpty()
        val token = tokensCollection.findByLocalId(localId)
        // Unlike getAuthenticatorTokenByLocalId, this returns the token mapped to the newer data
        // class.
        if (token != null && token is com.zendetra.authy.models.AuthenticatorToken) {
            return deprecatedAuthenticatorTokenMapper.mapToAuthenticatorToken(token)
        }
        return null
    }

    override suspend fun updateAuthenticatorToken(token: AuthenticatorToken) {
        // Neither loads nor saves; it edits the stored legacy object in place, and a missing or
        // non-authenticator token leaves everything unchanged.
        val storedToken = tokensCollection.findByLocalId(token.localId)
        if (storedToken != null && storedToken is com.zendetra.authy.models.AuthenticatorToken) {
            // The legacy model keeps name and username in one field. For example, name "Example"
            // and username "alice" become "Example:alice". A null or empty username leaves just the name.
            val username = token.username?.ifEmpty { null }?.let { username -> "${token.name}:$username" } ?: token.name
            storedToken.isNew = token.isNew
            storedToken.name = username
            storedToken.logo = token.logo
            // Each upload state maps to one legacy setter; pendingToUpload marks the token as
            // changed.
            when (token.uploadState) {
                UploadState.uploading -> storedToken.setUploading()
                UploadState.notUploaded -> storedToken.setNotUploaded()
                UploadState.uploaded -> storedToken.setUploaded()
                UploadState.pendingToUpload -> storedToken.setChanged()
            }
            // The seed fields are copied under their legacy names: uniqueIv goes to iv and the
            // seeds go to the secret fields.
            storedToken.iv = token.uniqueIv
            storedToken.decryptedSecret = token.decryptedSeed
            storedToken.salt = token.salt
            storedToken.encryptedSecret = token.encryptedSeed
            storedToken.keyDerivationIteration = token.keyDerivationIterations
            storedToken.deletionDate = token.deletionDate
            storedToken.lastLogoVerificationTime = token.lastLogoVerificationTime
        }
    }

    override suspend fun updateAuthyToken(authyToken: AuthyToken) {
        // A missing app id leaves storage unchanged; like updateAuthenticatorToken, this neither
        // loads nor saves.
        val storedAuthyToken = tokensCollection.findByAppId(com.zendetra.authy.models.data.sync.AuthyToken.AppId(authyToken.id))
        if (storedAuthyToken != null) {
            storedAuthyToken.name = authyToken.name
            storedAuthyToken.assetGroup = authyToken.authyTokenAssets.assetsGroup
            // The asset data is built from the token's assets, with the token name as its label.
            storedAuthyToken.setAssetData(authyTokenMapper.mapToAuthyAssetData(
                assets = authyToken.authyTokenAssets,
                label = authyToken.name
            ))
            storedAuthyToken.digits = authyToken.digits
            storedAuthyToken.version = authyToken.version
            // Only LOCKED is stored as "locked"; every other value is stored as "unlocked".
            storedAuthyToken.publicKeyStatus = when (authyToken.publicKeyStatus) {
                PublicKeyStatus.LOCKED -> "locked"
                else -> "unlocked"
            }
            storedAuthyToken.transactionalOtp = authyToken.transactionalOtp
            // A null memberSince keeps the stored value instead of clearing it.
            if (authyToken.memberSince != null) {
                storedAuthyToken.memberSince = authyToken.memberSince
            }
            // Runs after the asset group and asset data have been replaced.
            storedAuthyToken.refreshAssets()
            storedAuthyToken.secretSeed = authyToken.secretSeed
            storedAuthyToken.isNew = authyToken.isNew
            storedAuthyToken.isHidden = authyToken.isHidden
            storedAuthyToken.reportedDate = authyToken.reportedDate
            storedAuthyToken.lastCheck = authyToken.lastVerification
        }
    }
}
