package com.zendetra.data.authenticator_token

import java.util.Date

private const val DEFAULT_AUTHENTICATOR_ACCOUNT_TYPE = "authenticator"

fun getAuthenticatorIdFromLocalId(
    localId: String
) = localId.replace(DEFAULT_AUTHENTICATOR_ACCOUNT_TYPE, "")

/**
 * Represents an authenticator in the database
 *
 * @property uniqueId id obtained from the server
 * @property localId "authenticator" + uniqueId
 * @property name the name of this account
 * @property username the username of this account
 * @property accountType account type
 * @property encryptedSeed the seed that generates the TOTP and
 * is encrypted with the user credentials
 * @property salt the salt used to encrypted the seed
 * @property passwordTimestamp the password timestamp that was used to encrypt the seed
 * @property digits length of the TOTP code
 * @property originalName original name of the account
 * @property issuer issuer of the account
 * @property logo identifier of the logo
 * @property uploadState indicates the [UploadState]
 * @property isNew indicates if the item was recently created
 * @property keyDerivationIterations the Key Derivation Iterations used to derive the encryption key.
 * @property uniqueIv the IV that was used to encrypt the seed
 */
data class AuthenticatorToken(
    val uniqueId: String,
    val localId: String = DEFAULT_AUTHENTICATOR_ACCOUNT_TYPE + uniqueId,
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
    val uploadState: UploadState,
    val isNew: Boolean,
    var keyDerivationIterations: Int?,
    var uniqueIv: String?
) {
    // Declared in the body rather than the constructor, so these three fields are left out of
    // copy(), equals() and hashCode(). Every update method must copy them over by hand.
    var decryptedSeed: String? = null

    var deletionDate: Date? = null

    var lastLogoVerificationTime: Long? = null

    // Returns a new instance and leaves this one unchanged. For example, updateIsNew(false) keeps
    // the decrypted seed that plain copy() would reset to null.
    fun updateIsNew(isNew: Boolean) = copy(isNew = isNew).also {
        it.decryptedSeed = decryptedSeed
        it.deletionDate = deletionDate
        it.lastLogoVerificationTime = lastLogoVerificationTime
    }

    // copy() with no arguments still makes a separate object, so the new timestamp never touches
    // the original.
    fun updateLastLogoVerificationTime(timestamp: Long?) = copy().also {
        it.decryptedSeed = decryptedSeed
        it.deletionDate = deletionDate
        it.lastLogoVerificationTime = timestamp
    }

    // "Encrypted" means no decrypted seed is held in memory, whatever encryptedSeed holds.
    fun isEncrypted() = decryptedSeed == null
    fun isMarkedForDeletion() = deletionDate != null
    // A blank logo string counts as no custom logo.
    fun isUsingCustomLogo() = !logo.isNullOrBlank()

    fun updateState(state: UploadState) = copy(uploadState = state).also {
        it.decryptedSeed = decryptedSeed
        it.deletionDate = deletionDate
        it.lastLogoVerificationTime = lastLogoVerificationTime
    }

    fun updateDeletionDate(deletionDate: Date?) = copy().also {
        it.decryptedSeed = decryptedSeed
        it.deletionDate = deletionDate
        it.lastLogoVerificationTime = lastLogoVerificationTime
    }
}
