/*
 * Builds AuthenticatorToken objects from two sources: server sync responses and newly added
 * authenticator apps. Server tokens are copied field by field and marked as matching the server. A
 * local token gets a generated or given id, a name split into name and username, and the fixed
 * "authenticator" account type. The sync-data mapping reuses the single-token server mapping for
 * each token in the response.
 */
package com.zendetra.authy.data.token

import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.data.token.entity.AuthenticatorTokenResponse
import com.zendetra.authy.data.token.entity.SyncAuthenticatorTokensResponse
import com.zendetra.authy.domain.token.SyncAuthenticatorTokensData
import com.zendetra.authy.util.TimeUnit
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authenticator_token.UploadState

object AuthenticatorTokenMapper {

    /**
     * Tokens read from the server are marked uploaded and not new, because they match the
     * server copy.
     */
    fun mapToAuthenticatorToken(authenticatorTokenResponse: AuthenticatorTokenResponse): AuthenticatorToken {
        return AuthenticatorToken(
            uniqueId = authenticatorTokenResponse.uniqueId,
            name = authenticatorTokenResponse.name,
            username = authenticatorTokenResponse.username,
            accountType = authenticatorTokenResponse.accountType,
            encryptedSeed = authenticatorTokenResponse.encryptedSeed,
            salt = authenticatorTokenResponse.salt,
            passwordTimestamp = authenticatorTokenResponse.passwordTimestamp,
            digits = authenticatorTokenResponse.digits,
            originalName = authenticatorTokenResponse.originalName,
            issuer = authenticatorTokenResponse.issuer,
            logo = authenticatorTokenResponse.logo,
            uploadState = UploadState.uploaded,
            isNew = false,
            keyDerivationIterations = authenticatorTokenResponse.keyDerivationIterations,
            uniqueIv = authenticatorTokenResponse.uniqueIv
        )
    }

    /**
     * The tokens become a mutable list. deletedIds stays null when the response has no deleted
     * list; it is not turned into an empty list.
     */
    fun mapToSyncAuthenticatorTokensData(syncAuthenticatorTokenResponse: SyncAuthenticatorTokensResponse): SyncAuthenticatorTokensData {
        return SyncAuthenticatorTokensData(
            message = syncAuthenticatorTokenResponse.message,
            authenticatorTokens = syncAuthenticatorTokenResponse.authenticatorTokens.map { mapToAuthenticatorToken(it) }.toMutableList(),
            deletedIds = syncAuthenticatorTokenResponse.deleted?.toMutableList()
        )
    }

    /**
     * The default id is the current time in whole seconds as a string, so 5999 ms gives "5". Calls
     * made within the same second get the same id unless one is passed.
     */
    fun mapToAuthenticatorToken(
        newAuthenticatorApp: NewAuthenticatorApp,
        passwordTimeStamp: Long,
        id: String = TimeUnit.SECONDS.convert(
            System.currentTimeMillis(),
            TimeUnit.MILLISECONDS
        ).toString(),
    ): AuthenticatorToken {
        // Only an exact two-part split is used. "Mail:alice" gives name Mail and username alice,
        // while "a:b:c" or a name with no colon keeps the whole string as the name with a null
        // username. A null name becomes an empty string.
        val nameUsernamePair = newAuthenticatorApp.name?.split(":")
        val authenticatorToken = AuthenticatorToken(
            uniqueId = id,
            name =
            if (nameUsernamePair?.size == 2) {
                nameUsernamePair[0]
            } else {
                newAuthenticatorApp.name ?: ""
            },
            username =
            if (nameUsernamePair?.size == 2) {
                nameUsernamePair[1]
            } else {
                null
            },
            accountType = "authenticator",
            encryptedSeed = null,
            salt = null,
            passwordTimestamp = passwordTimeStamp,
            digits = newAuthenticatorApp.digits,
            originalName = newAuthenticatorApp.originalName,
            issuer = newAuthenticatorApp.originalIssuer,
            logo = newAuthenticatorApp.logo,
            uploadState = UploadState.notUploaded,
            isNew = true,
            keyDerivationIterations = newAuthenticatorApp.keyDerivationIteration,
            uniqueIv = newAuthenticatorApp.iv
        )
        // The plain seed is held only in decryptedSeed. encryptedSeed and salt stay null, and the
        // token is marked not uploaded and new.
        authenticatorToken.decryptedSeed = newAuthenticatorApp.seed
        return authenticatorToken
    }

}
