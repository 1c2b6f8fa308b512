/*
 * Converts authenticator tokens between the current data model and the deprecated model, in both
 * directions, copying most fields one to one. Going forward, name and username are joined with ':'
 * into one name. Going back, that name is split again. Upload state maps by enum case going
 * forward, and is rebuilt from the old model's boolean flags going back.
 */
package com.zendetra.authy.data.token.repository

import android.content.Context
import com.zendetra.authy.models.AuthenticatorToken as DeprecatedAuthenticatorToken
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authenticator_token.UploadState

class ConcreteDeprecatedAuthenticatorTokenMapper(
    private val context: Context
) : DeprecatedAuthenticatorTokenMapper {

    /**
     * The Builder needs a Context, which is why this mapper holds one.
     */
    override fun mapToDeprecatedAuthenticatorToken(authenticatorToken: AuthenticatorToken): DeprecatedAuthenticatorToken {
        return DeprecatedAuthenticatorToken.Builder(context)
            .setAccountType(authenticatorToken.accountType)
            .setId(authenticatorToken.uniqueId)
            .setName(
                if (!authenticatorToken.username.isNullOrEmpty())
                    "${authenticatorToken.name}:${authenticatorToken.username}"
                else authenticatorToken.name
            )
            .setOriginalName(authenticatorToken.originalName)
            .setOriginalIssuer(authenticatorToken.issuer)
            .setDecryptedSeed(authenticatorToken.decryptedSeed)
            .setEncryptedSecret(authenticatorToken.encryptedSeed)
            .setDigits(authenticatorToken.digits)
            .setPasswordTimestamp(authenticatorToken.passwordTimestamp)
            .setUploadState(
                when (authenticatorToken.uploadState) {
                    // Because this when is an expression, it must cover every UploadState case, so
                    // adding a case needs a branch here.
                    UploadState.uploading -> DeprecatedAuthenticatorToken.UploadState.uploading
                    UploadState.notUploaded -> DeprecatedAuthenticatorToken.UploadState.notUploaded
                    UploadState.uploaded -> DeprecatedAuthenticatorToken.UploadState.uploaded
                    UploadState.pendingToUpload -> DeprecatedAuthenticatorToken.UploadState.pendingToUpload
                }
            )
            .setLogo(authenticatorToken.logo)
            .setSalt(authenticatorToken.salt)
            .setNew(authenticatorToken.isNew)
            .setDeletionDate(authenticatorToken.deletionDate)
            .setLastLogoVerificationTime(authenticatorToken.lastLogoVerificationTime)
            .setKeyDerivationIteration(authenticatorToken.keyDerivationIterations)
            .setUniqueIv(authenticatorToken.uniqueIv)
            .build()
    }

    override fun mapToAuthenticatorToken(deprecatedAuthenticatorToken: DeprecatedAuthenticatorToken): AuthenticatorToken {
        // The name is split at the first ':' only, with only the username trimmed.
        // "Acme: alice" gives ("Acme", "alice"), and "a:b:c" gives ("a", "b:c").
        // With no colon, the username is "".
        val (name, username) = if (deprecatedAuthenticatorToken.name.contains(":"))
            // With limit 2, it[1] always exists here because the name is known to contain ':'.
            deprecatedAuthenticatorToken.name.split(":", limit = 2).let { it[0] to it[1].trim() }
        else deprecatedAuthenticatorToken.name to ""

        return AuthenticatorToken(
            uniqueId = deprecatedAuthenticatorToken.id,
            name = name,
            username = username,
            accountType = deprecatedAuthenticatorToken.accountType,
            encryptedSeed = deprecatedAuthenticatorToken.encryptedSecret,
            salt = deprecatedAuthenticatorToken.salt,
            passwordTimestamp = deprecatedAuthenticatorToken.passwordTimestamp,
            digits = deprecatedAuthenticatorToken.digits,
            originalName = deprecatedAuthenticatorToken.originalName,
            issuer = deprecatedAuthenticatorToken.originalIssuer,
            logo = deprecatedAuthenticatorToken.logo,
            uploadState = when {
                // The flags are checked in this order and the first true one wins, so a token with
                // both isUploaded and isUploading set maps to uploaded. When all three are false,
                // it maps to pendingToUpload.
                deprecatedAuthenticatorToken.isUploaded -> UploadState.uploaded
                deprecatedAuthenticatorToken.isNotUploaded -> UploadState.notUploaded
                deprecatedAuthenticatorToken.isUploading -> UploadState.uploading
                else -> UploadState.pendingToUpload
            },
            isNew = deprecatedAuthenticatorToken.isNew,
            keyDerivationIterations = deprecatedAuthenticatorToken.keyDerivationIteration,
            uniqueIv = deprecatedAuthenticatorToken.iv
        ).apply {
            // These three fields are assigned on the built object rather than passed to the
            // constructor; decryptedSecret on the old model pairs with decryptedSeed here.
            decryptedSeed = deprecatedAuthenticatorToken.decryptedSecret
            deletionDate = deprecatedAuthenticatorToken.deletionDate
            lastLogoVerificationTime = deprecatedAuthenticatorToken.lastLogoVerificationTime
        }
    }
}
