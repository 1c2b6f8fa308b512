/*
 * Compares a legacy and a secure copy of the same token field by field, for AuthenticatorToken and
 * AuthyToken alike, and collects a FieldDifference for each field whose values differ. Each
 * function builds a fresh list, appends entries in a fixed field order, and returns the list empty
 * when nothing differs. Null values are rendered as the string "nil". Fields holding seeds,
 * identifiers or names are flagged sensitive, so FieldDifference.description shows only their
 * length. Date fields are checked with areDatesEqual rather than != and are formatted only when a
 * difference is recorded.
 */
package com.zendetra.authy.storage_coordinator

import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Helper function to compare AuthenticatorToken objects and return differences
 */
fun getAuthenticatorTokenDifferences(
    legacy: AuthenticatorToken,
    secure: AuthenticatorToken
): List<FieldDifference> {
    // Entries are appended in the order of the checks below, so a report always lists fields in
    // this fixed order.
    val differences = mutableListOf<FieldDifference>()

    // The comparison uses equals, so two nulls count as equal, while a null against a non-null
    // value yields an entry with "nil" on the null side.
    if (legacy.decryptedSeed != secure.decryptedSeed) {
        differences.add(FieldDifference("decryptedSeed", legacy.decryptedSeed ?: "nil", secure.decryptedSeed ?: "nil", isSensitive = true))
    }
    if (legacy.encryptedSeed != secure.encryptedSeed) {
        differences.add(FieldDifference("encryptedSeed", legacy.encryptedSeed ?: "nil", secure.encryptedSeed ?: "nil", isSensitive = true))
    }
    if (legacy.username != secure.username) {
        differences.add(FieldDifference("username", legacy.username ?: "nil", secure.username ?: "nil", isSensitive = true))
    }
    if (legacy.accountType != secure.accountType) {
        // accountType has no nil fallback and is not flagged, so both differing values appear
        // verbatim in the description.
        differences.add(FieldDifference("accountType", legacy.accountType, secure.accountType))
    }
    if (legacy.passwordTimestamp != secure.passwordTimestamp) {
        differences.add(FieldDifference("passwordTimestamp", legacy.passwordTimestamp?.toString() ?: "nil", secure.passwordTimestamp?.toString() ?: "nil"))
    }
    if (legacy.digits != secure.digits) {
        // For example, legacy 6 against secure 8 yields the entry digits: legacy=[6] secure=[8].
        differences.add(FieldDifference("digits", legacy.digits.toString(), secure.digits.toString()))
    }
    if (legacy.issuer != secure.issuer) {
        differences.add(FieldDifference("issuer", legacy.issuer ?: "nil", secure.issuer ?: "nil", isSensitive = true))
    }
    if (legacy.logo != secure.logo) {
        differences.add(FieldDifference("logo", legacy.logo ?: "nil", secure.logo ?: "nil", isSensitive = true))
    }
    if (legacy.name != secure.name) {
        differences.add(FieldDifference("name", legacy.name, secure.name, isSensitive = true))
    }
    if (legacy.originalName != secure.originalName) {
        differences.add(FieldDifference("originalName", legacy.originalName ?: "nil", secure.originalName ?: "nil", isSensitive = true))
    }
    if (legacy.salt != secure.salt) {
        differences.add(FieldDifference("salt", legacy.salt ?: "nil", secure.salt ?: "nil", isSensitive = true))
    }
    if (legacy.uniqueId != secure.uniqueId) {
        differences.add(FieldDifference("uniqueId", legacy.uniqueId, secure.uniqueId, isSensitive = true))
    }
    if (legacy.uploadState != secure.uploadState) {
        differences.add(FieldDifference("uploadState", legacy.uploadState.toString(), secure.uploadState.toString()))
    }
    if (legacy.isNew != secure.isNew) {
        differences.add(FieldDifference("isNew", legacy.isNew.toString(), secure.isNew.toString()))
    }
    if (legacy.keyDerivationIterations != secure.keyDerivationIterations) {
        differences.add(FieldDifference("keyDerivationIterations", legacy.keyDerivationIterations?.toString() ?: "nil", secure.keyDerivationIterations?.toString() ?: "nil"))
    }
    if (legacy.uniqueIv != secure.uniqueIv) {
        differences.add(FieldDifference("uniqueIv", legacy.uniqueIv ?: "nil", secure.uniqueIv ?: "nil", isSensitive = true))
    }
    if (legacy.lastLogoVerificationTime != secure.lastLogoVerificationTime) {
        differences.add(FieldDifference("lastLogoVerificationTime", legacy.lastLogoVerificationTime?.toString() ?: "nil", secure.lastLogoVerificationTime?.toString() ?: "nil"))
    }
    // The formatter is created only inside this branch, so no formatting work happens when the
    // dates match.
    if (!areDatesEqual(legacy.deletionDate, secure.deletionDate)) {
        // The pattern quotes T and Z, so both are printed as literal characters around the time
        // fields.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        differences.add(FieldDifference("deletionDate", legacy.deletionDate?.let { dateFormat.format(it) } ?: "nil", secure.deletionDate?.let { dateFormat.format(it) } ?: "nil"))
    }

    return differences
}

/**
 * Helper function to compare AuthyToken objects and return differences
 */
fun getAuthyTokenDifferences(
    legacy: AuthyToken,
    secure: AuthyToken
): List<FieldDifference> {
    // Uses the same accumulate-and-return pattern as the authenticator comparison, over AuthyToken
    // fields in a fixed order.
    val differences = mutableListOf<FieldDifference>()

    if (legacy.id != secure.id) {
        differences.add(FieldDifference("id", legacy.id, secure.id, isSensitive = true))
    }
    if (legacy.name != secure.name) {
        differences.add(FieldDifference("name", legacy.name, secure.name, isSensitive = true))
    }
    if (legacy.secretSeed != secure.secretSeed) {
        differences.add(FieldDifference("secretSeed", legacy.secretSeed ?: "nil", secure.secretSeed ?: "nil", isSensitive = true))
    }
    if (legacy.version != secure.version) {
        differences.add(FieldDifference("version", legacy.version.toString(), secure.version.toString()))
    }
    if (legacy.serialId != secure.serialId) {
        // serialId is flagged sensitive, so a description shows only the length of its string
        // form.
        differences.add(FieldDifference("serialId", legacy.serialId.toString(), secure.serialId.toString(), isSensitive = true))
    }
    if (legacy.tokenId != secure.tokenId) {
        differences.add(FieldDifference("tokenId", legacy.tokenId, secure.tokenId, isSensitive = true))
    }
    if (legacy.digits != secure.digits) {
        differences.add(FieldDifference("digits", legacy.digits.toString(), secure.digits.toString()))
    }
    if (legacy.memberSince != secure.memberSince) {
        differences.add(FieldDifference("memberSince", legacy.memberSince?.toString() ?: "nil", secure.memberSince?.toString() ?: "nil"))
    }
    if (legacy.publicKeyStatus != secure.publicKeyStatus) {
        // publicKeyStatus is reported through its name property rather than toString.
        differences.add(FieldDifference("publicKeyStatus", legacy.publicKeyStatus.name, secure.publicKeyStatus.name))
    }
    if (legacy.transactionalOtp != secure.transactionalOtp) {
        differences.add(FieldDifference("transactionalOtp", legacy.transactionalOtp.toString(), secure.transactionalOtp.toString()))
    }
    if (legacy.reportedDate != secure.reportedDate) {
        differences.add(FieldDifference("reportedDate", legacy.reportedDate?.toString() ?: "nil", secure.reportedDate?.toString() ?: "nil"))
    }
    if (legacy.isHidden != secure.isHidden) {
        // The entry is labelled hidden rather than isHidden, so reports use that shorter key.
        differences.add(FieldDifference("hidden", legacy.isHidden.toString(), secure.isHidden.toString()))
    }
    if (legacy.authyTokenAssets != secure.authyTokenAssets) {
        // Both sides are given the placeholder "differs", so the entry records only that the
        // assets are unequal, never their content.
        differences.add(FieldDifference("assets", "differs", "differs"))
    }
    if (!areDatesEqual(legacy.lastVerification, secure.lastVerification)) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        // A null date on either side is shown as "nil", as in the deletionDate branch.
        differences.add(FieldDifference("lastVerification", legacy.lastVerification?.let { dateFormat.format(it) } ?: "nil", secure.lastVerification?.let { dateFormat.format(it) } ?: "nil"))
    }

    // An empty list means every compared field matched.
    return differences
}
