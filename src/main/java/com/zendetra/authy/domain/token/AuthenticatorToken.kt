/*
 * Holds one authenticator account's token record: the encrypted seed with its salt, IV and
 * iteration count, display fields, logo and upload state. Two more properties, decryptedSeed and
 * backgroundColor, are declared in the class body. Because they sit outside the primary
 * constructor, the generated copy, equals, hashCode and toString ignore them. For that reason both
 * update methods build a new instance with named arguments and then copy the two properties onto
 * it.
 */
package com.zendetra.authy.domain.token

data class AuthenticatorToken(
    val uniqueId: String,
    val localId: String = "authenticator" + uniqueId,
    var name: String,
    var username: String?,
    var accountType: String,
    var encryptedSeed: String?,
    var salt: String?,
    var passwordTimestamp: Long?,
    var digits: Int,
    var originalName: String?,
    val issuer: String?,
    var logo: String?,
    val uploadState: com.zendetra.authy.models.AuthenticatorToken.UploadState,
    val isMarkedForDeletion: Boolean = false,
    val isNew: Boolean,
    val lastLogoVerificationTime: Long? = null,
    var keyDerivationIterations: Int?,
    var uniqueIv: String?,
) {

    var decryptedSeed: String? = null
    var backgroundColor: String? = null

    /**
     * This is true whenever no decrypted seed is attached, even if encryptedSeed is also null.
     */
    val isEncrypted: Boolean
        get() = decryptedSeed == null

    /**
     * A null, empty or whitespace-only logo counts as no custom logo.
     */
    val isUsingCustomLogo: Boolean
        get() = !logo.isNullOrBlank()


    /**
     * Returns a changed copy and leaves the receiver as it was; localId is passed explicitly so a
     * custom value is kept.
     */
    fun updateIsNew(isNew: Boolean): AuthenticatorToken {
        return AuthenticatorToken(
            uniqueId = uniqueId,
            localId = localId,
            name = name,
            username = username,
            accountType = accountType,
            encryptedSeed = encryptedSeed,
            salt = salt,
            passwordTimestamp = passwordTimestamp,
            digits = digits,
            originalName = originalName,
            issuer = issuer,
            logo = logo,
            uploadState = uploadState,
            isMarkedForDeletion = isMarkedForDeletion,
            isNew = isNew,
            lastLogoVerificationTime = lastLogoVerificationTime,
            uniqueIv = uniqueIv,
            keyDerivationIterations = keyDerivationIterations
        ).also {
            // Without this step the copy would lose its decrypted seed and report isEncrypted as
            // true.
            it.decryptedSeed = decryptedSeed
            it.backgroundColor = backgroundColor
        }
    }

    fun updateLastLogoVerificationTime(lastLogoVerificationTime: Long?): AuthenticatorToken {
        return AuthenticatorToken(
            uniqueId = uniqueId,
            localId = localId,
            name = name,
            username = username,
            accountType = accountType,
            encryptedSeed = encryptedSeed,
            salt = salt,
            passwordTimestamp = passwordTimestamp,
            digits = digits,
            originalName = originalName,
            issuer = issuer,
            logo = logo,
            uploadState = uploadState,
            isMarkedForDeletion = isMarkedForDeletion,
            isNew = isNew,
            lastLogoVerificationTime = lastLogoVerificationTime,
            uniqueIv = uniqueIv,
            keyDerivationIterations = keyDerivationIterations,
        ).also {
            it.decryptedSeed = decryptedSeed
            it.backgroundColor = backgroundColor
        }
    }
}
