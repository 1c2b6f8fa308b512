/*
 * Bridges the domain token models and the legacy TokensCollection. Writes map domain tokens to the
 * deprecated models through the two mappers, then update or remove entries in the collection.
 * Reads map the stored entries back to domain models. Authenticator tokens are matched by id or
 * local id, and Authy tokens by AppId. An update carries over the stored deletion date of an
 * authenticator token, and it edits an existing Authy token in place.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.domain.token.AuthenticatorToken
import com.zendetra.authy.domain.token.AuthyToken
import com.zendetra.authy.domain.token.PublicKeyStatus
import com.zendetra.authy.models.AuthenticatorToken as DeprecatedAuthenticatorToken
import com.zendetra.authy.models.data.sync.AuthyToken.AppId
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.util.Log

class ConcreteTokensCollectionAdapter(
        private val tokensCollection: TokensCollection,
        private val deprecatedAuthenticatorTokenMapper: DeprecatedAuthenticatorTokenMapper,
        private val authyTokenMapper: AuthyTokenMapper
) : TokensCollectionAdapter {

    override fun updateAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>) {
        // Each token is mapped with the deletion date of the stored token that has the same
        // uniqueId, or null when there is none.
        tokensCollection.updateAll(
                authenticatorTokens.map { token ->
                    deprecatedAuthenticatorTokenMapper.mapToDeprecatedAuthenticatorToken(
                            authenticatorToken = token,
                            deletionDate = findAuthenticatorTokenCatchingNullPointerException(
                                    uniqueId = token.uniqueId
                            )?.deletionDate
                    )
                },
                false
        )
        // Every mutating method here except markAuthenticatorTokenForDeletion ends with a save.
        tokensCollection.save()
    }

    /**
     * A plain null result is returned unchanged. A NullPointerException is logged, then rethrown
     * as an Exception whose message holds the uniqueId and all stored authenticator ids, with the
     * original kept as its cause.
     */
    private fun findAuthenticatorTokenCatchingNullPointerException(
        uniqueId: String
    ): DeprecatedAuthenticatorToken? {
        try {
            return tokensCollection.findAuthenticator(uniqueId)
        } catch (e: NullPointerException) {
            val exception = Exception(
                "Null Reference Error finding authenticator token with uniqueId: " +
                    uniqueId +
                    " in collection: " +
                    tokensCollection.authenticatorTokens.map { it.id },
                e
            )
            Log.logException(exception)
            throw exception
        }
    }

    /**
     * Returns null when nothing has this local id and also when the match is not a
     * DeprecatedAuthenticatorToken.
     */
    override fun findAuthenticatorTokenByLocalId(localId: String): AuthenticatorToken? {
        return tokensCollection.findByLocalId(localId).let {
            if (it is DeprecatedAuthenticatorToken) {
                deprecatedAuthenticatorTokenMapper.mapToAuthenticatorToken(it)
            } else {
                null
            }
        }
    }

    /**
     * Ids with no match are skipped. For each id only the first matching token is removed, and the
     * collection is saved once after the loop.
     */
    override fun removeAuthenticatorTokens(ids: List<String>) {
        ids.forEach { id ->
            tokensCollection
                    .authenticatorTokens
                    .firstOrNull { it.id == id }
                    ?.let { tokensCollection.remove(it) }
        }
        tokensCollection.save()
    }

    override fun getAuthenticatorTokens(): List<AuthenticatorToken> {
        return tokensCollection.authenticatorTokens.map { token ->
            deprecatedAuthenticatorTokenMapper.mapToAuthenticatorToken(token)
        }
    }

    /**
     * The token is flagged through markForDeletion rather than removed. Nothing happens when the
     * local id matches no authenticator token.
     */
    override fun markAuthenticatorTokenForDeletion(localId: String) {
        tokensCollection.findByLocalId(localId).let { token ->
            if (token is DeprecatedAuthenticatorToken) {
                tokensCollection.markForDeletion(token, true)
            }
        }
    }

    override fun updateAuthyTokens(authyTokens: List<AuthyToken>) {
        // A stored token with the same AppId is edited in place and returned. Otherwise a new one
        // is built only when lastVerification is non-null, else null goes into the list passed to
        // updateAll.
        tokensCollection.updateAll(
                authyTokens.map { token ->
                    tokensCollection.findByAppId(AppId(token.id))?.apply {
                        name = token.name
                        assetGroup = token.authyTokenAssets.assetsGroup
                        digits = token.digits
                        version = token.version
                        // Every status other than LOCKED is stored as "unlocked".
                        publicKeyStatus = when (token.publicKeyStatus) {
                            PublicKeyStatus.LOCKED -> "locked"
                            else -> "unlocked"
                        }
                        transactionalOtp = token.transactionalOtp
                        // memberSince is overwritten only when the incoming value is non-null, so
                        // a missing value keeps the stored one.
                        token.memberSince?.let { memberSince = it.toLong() }
                        secretSeed = token.secretSeed
                        lastCheck = token.lastVerification
                        // Runs after assetGroup and the other fields have been assigned.
                        refreshAssets()
                        isNew = token.isNew
                    }
                            ?: token.lastVerification?.let {
                                authyTokenMapper.mapToDeprecatedAuthyToken(token)
                            }
                },
                false
        )
        tokensCollection.save()
    }

    override fun findAuthyTokenById(id: String): AuthyToken? {
        return tokensCollection.findByAppId(AppId(id))?.let {
            authyTokenMapper.mapToAuthyToken(it)
        }
    }

    /**
     * Ids with no matching AppId are skipped, and the collection is saved once after the loop.
     */
    override fun removeAuthyTokens(ids: List<String>) {
        ids.forEach { id ->
            tokensCollection.findByAppId(AppId(id))?.let {
                tokensCollection.remove(it)
            }
        }
        tokensCollection.save()
    }

    override fun getAuthyTokens(): List<AuthyToken> {
        return tokensCollection.authyTokens.map { token ->
            authyTokenMapper.mapToAuthyToken(token)
        }
    }
}
