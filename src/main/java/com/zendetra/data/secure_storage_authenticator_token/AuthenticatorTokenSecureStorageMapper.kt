/*
 * Converts authenticator tokens to and from database entities, storing nullable or structured
 * fields in a flat form. A null logo is stored as "", a null password timestamp as 0, and the
 * upload state as its own name. Name and username share one column, and the deletion date is kept
 * as formatted text. mapFromDataBaseEntity undoes each of these steps, so a stored "" logo or 0
 * timestamp comes back as null, and a token saved without a username comes back with username "".
 */
package com.zendetra.data.secure_storage_authenticator_token

import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authenticator_token.UploadState
import com.zendetra.database.entity.AuthenticatorTokenEntity
import java.text.SimpleDateFormat
import java.util.Locale

object AuthenticatorTokenSecureStorageMapper {
    /**
     * Passes the entity arguments by position, so their order must match
     * AuthenticatorTokenEntity's constructor exactly; a swapped pair of same-typed values would
     * compile and still store the wrong columns.
     */
    fun mapToDataBaseEntity(authenticatorToken: AuthenticatorToken): AuthenticatorTokenEntity {
        return AuthenticatorTokenEntity(
            authenticatorToken.uniqueId,
            authenticatorToken.accountType,
            authenticatorToken.originalName,
            authenticatorToken.issuer,
            authenticatorToken.decryptedSeed,
            authenticatorToken.encryptedSeed,
            authenticatorToken.digits,
            authenticatorToken.salt,
            authenticatorToken.lastLogoVerificationTime,
            authenticatorToken.logo ?: "",
            authenticatorToken.passwordTimestamp ?: 0,
            when (authenticatorToken.uploadState) {
                // Each state is stored as its own name, and mapFromDataBaseEntity matches these
                // exact strings when reading them back.
                UploadState.pendingToUpload -> "pendingToUpload"
                UploadState.uploading -> "uploading"
                UploadState.notUploaded -> "notUploaded"
                UploadState.uploaded -> "uploaded"
            },
            authenticatorToken.isNew,
            // Name and username are stored together as "name:username"
            if (authenticatorToken.username.isNullOrEmpty()) authenticatorToken.name else "${authenticatorToken.name}:${authenticatorToken.username}",
            authenticatorToken.deletionDate?.let {
                // Locale.US keeps day and month names in English whatever the device locale, and
                // the reader tries this same pattern and locale first.
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).format(it)
            }, authenticatorToken.keyDerivationIterations, authenticatorToken.uniqueIv
        )
    }

    /**
     * Builds the token from named arguments, then sets decryptedSeed, deletionDate and
     * lastLogoVerificationTime as properties after construction.
     */
    fun mapFromDataBaseEntity(authenticatorToken: AuthenticatorTokenEntity): AuthenticatorToken {
        // Splits the combined "name:username" column at the first ':', e.g. "Mail:ann" gives "Mail"
        // and "ann"; a value without ':' gives one part, so username becomes "".
        val splitValues = authenticatorToken.name.split(":", limit = 2)
        // An uploadState string that matches none of the four names falls back to pendingToUpload.
        val account = AuthenticatorToken(
            authenticatorToken.id,
            name = if (splitValues.size > 1) splitValues[0] else authenticatorToken.name,
            username = if (splitValues.size > 1) splitValues[1] else "",
            accountType = authenticatorToken.accountType,
            encryptedSeed = authenticatorToken.encryptedSecret,
            salt = authenticatorToken.salt,
            passwordTimestamp = authenticatorToken.passwordTimestamp.takeIf { it != 0L },
            digits = authenticatorToken.digits,
            originalName = authenticatorToken.originalName,
            issuer = authenticatorToken.originalIssuer,
            logo = if (authenticatorToken.logo.isNotEmpty()) authenticatorToken.logo else null,
            uploadState = when (authenticatorToken.uploadState) {
                "pendingToUpload" -> UploadState.pendingToUpload
                "uploading" -> UploadState.uploading
                "notUploaded" -> UploadState.notUploaded
                "uploaded" -> UploadState.uploaded
                else -> UploadState.pendingToUpload
            },
            isNew = authenticatorToken.isNew,
            keyDerivationIterations = authenticatorToken.keyDerivationIterations,
            uniqueIv = authenticatorToken.uniqueIv
        )

        account.decryptedSeed = authenticatorToken.decryptedSecret

        // Parses with the Locale.US pattern first, matching what mapToDataBaseEntity writes, and
        // retries with the device locale only if that parse throws. The retry is not wrapped, so
        // text that neither locale can parse makes this method throw ParseException; a null column
        // simply leaves deletionDate null.
        account.deletionDate = authenticatorToken.deletionDate?.let {
            runCatching {
                SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(it)
            }.getOrNull() ?: SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.getDefault()).parse(
                it
            )
        }

        account.lastLogoVerificationTime = authenticatorToken.lastLogoVerificationTime

        return account
    }
}
