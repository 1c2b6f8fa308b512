/*
 * Compares token data read from a legacy store and a secure store and decides which copy callers
 * get. The secure value is returned only when it matches the legacy one; otherwise the warning
 * callback fires and the legacy value is returned. Token lists are sorted by ID, paired by
 * position and compared field by field, with dates allowed one second of drift. Differing pairs
 * are logged with masked IDs. getValue and executeOperation turn an exception into a warning and a
 * log entry instead of letting it propagate.
 */
package com.zendetra.authy.storage_coordinator

import com.zendetra.authy.util.Log
import com.zendetra.common.utils.secondsDiff
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken
import java.util.Date
import kotlin.math.abs

/**
 * Safely executes a getter operation, handling exceptions.
 * Returns null on failure, otherwise the result of the block.
 */
fun <T> getValue(
    block: () -> T?,
    warning: (message: String?) -> Unit
): T? =
    try {
        block()
    } catch (e: Exception) {
        warning(e.message)
        Log.logException(e)
        null
    }

/**
 * Safely executes an operation, handling exceptions.
 * Unlike getValue, this doesn't return the result, making it suitable for void operations.
 */
fun executeOperation(
    block: () -> Unit,
    warning: (message: String?) -> Unit
) {
    try {
        block()
    } catch (e: Exception) {
        warning(e.message)
        Log.logException(e)
    }
}

/**
 * Both suppliers run on every call, legacy first. Null is the fallback: equal values return secure
 * unless it is null, which only matters when a custom areDifferent treats null and a value as
 * equal, e.g. legacy 5 and secure null gives 5.
 */
fun <T> compareValuesAndReturn(
    legacy: () -> T?,
    secure: () -> T?,
    warning: () -> Unit = {},
    areDifferent: (T?, T?) -> Boolean = ::areValuesDifferent
): T? {
    val legacyValue = legacy()
    val secureValue = secure()

    return if (areDifferent(legacyValue, secureValue)) {
        warning()
        legacyValue
    } else (secureValue ?: legacyValue)
}

fun <T> areValuesDifferent(
    legacyValue: T?,
    secureValue: T?
) = legacyValue != secureValue

/**
 * minus drops every occurrence of each list2 element, so [a, a, b] against [a] gives 1, and
 * elements found only in list2 are not counted.
 */
fun getListDifferenceCount(
    list1: List<Any>,
    list2: List<Any>
): Int = list1.minus(list2).size

fun compareAuthenticatorListsAndReturn(
    legacy: List<AuthenticatorToken>,
    secure: List<AuthenticatorToken>,
    warning: () -> Unit,
    logDifference: (String) -> Unit
): List<AuthenticatorToken> {
    // A size mismatch returns legacy before any per-token comparison, so logDifference is not
    // called in that case.
    if (legacy.size != secure.size) {
        warning()
        return legacy
    }

    if (authenticatorTokensDifferent(legacy, secure, logDifference) == 0) {
        return secure
    }

    warning()
    return legacy
}

fun compareAuthyListsAndReturn(
    legacy: List<AuthyToken>,
    secure: List<AuthyToken>,
    warning: () -> Unit,
    logDifference: (String) -> Unit
): List<AuthyToken> {
    if (legacy.size != secure.size) {
        warning()
        return legacy
    }

    if (authyTokensDifferent(legacy, secure, logDifference) == 0) {
        return secure
    }

    warning()
    return legacy
}

fun areTokensDifferent(
    legacy: AuthenticatorToken?,
    secure: AuthenticatorToken?
): Boolean {
    // Both null counts as equal, and a null legacy with a non-null secure counts as a difference.
    // A non-null legacy is checked by areTokensEqual, which fails when secure is null.
    if (legacy == null && secure == null) return false
    if (legacy != null) return !areTokensEqual(legacy, secure)
    return true
}

fun areTokensDifferent(
    legacy: AuthyToken?,
    secure: AuthyToken?,
): Boolean {
    if (legacy == null && secure == null) return false
    if (legacy != null) return !areTokensEqual(legacy, secure)
    return true
}

/**
 * equals must hold first; then the seed, the logo time and the deletion date are also checked, the
 * date with one-second tolerance, e.g. 12:00:00 and 12:00:01 still match.
 */
fun areTokensEqual(legacy: AuthenticatorToken, secure: AuthenticatorToken?): Boolean =
    legacy == secure
            && legacy.decryptedSeed == secure?.decryptedSeed
            && legacy.lastLogoVerificationTime == secure?.lastLogoVerificationTime
            && areDatesEqual(legacy.deletionDate, secure?.deletionDate)

fun areTokensEqual(
    legacy: AuthyToken,
    secure: AuthyToken?
): Boolean =
    legacy == secure
            && areDatesEqual(legacy.lastVerification, secure?.lastVerification)


fun authenticatorTokensDifferent(
    legacyTokens: List<AuthenticatorToken>,
    secureTokens: List<AuthenticatorToken>,
    logDifference: ((String) -> Unit)? = null
): Int {
    // Sorting pairs tokens by rank, not by matching IDs. zip stops at the shorter list, so extra
    // tokens are never compared, which is why callers check sizes first.
    val sortedLegacy = legacyTokens.sortedBy { token -> token.uniqueId }
    val sortedSecure = secureTokens.sortedBy { token -> token.uniqueId }
    return sortedLegacy.zip(sortedSecure).filter { (legacyToken, secureToken) ->
        val areDifferent = areTokensDifferent(legacyToken, secureToken)

        if (areDifferent)
            logAuthenticatorTokenDifferences(legacyToken, secureToken, logDifference)

        areDifferent
    }.size
}

/**
 * IDs under 5 characters become all asterisks; longer ones keep 2, 3 or 4 characters at each end
 * depending on length, e.g. the 10-character abcdefghij becomes abc...hij.
 */
private fun obfuscateTokenId(tokenId: String): String {
    val length = tokenId.length
    if (length < 5) return "*".repeat(length)

    val keepChars = when (length) {
        in 5..8 -> 2
        in 9..12 -> 3
        else -> 4
    }
    return tokenId.take(keepChars) + "..." + tokenId.takeLast(keepChars)
}

private fun logAuthenticatorTokenDifferences(
    legacy: AuthenticatorToken,
    secure: AuthenticatorToken?,
    logDifference: ((String) -> Unit)? = null
) {
    // A null secure token returns without logging. A message is built only for a non-empty
    // difference list and sent only if a logger was given.
    val differences = getAuthenticatorTokenDifferences(legacy, secure ?: return)
    
    if (differences.isNotEmpty()) {
        val fieldsList = differences.joinToString(", ") { it.description }
        val logMessage = "Authenticator token migration difference - uniqueId: ${obfuscateTokenId(legacy.uniqueId)}, fields: $fieldsList"
        logDifference?.invoke(logMessage)
    }
}

fun authyTokensDifferent(
    legacyTokens: List<AuthyToken>,
    secureTokens: List<AuthyToken>,
    logDifference: ((String) -> Unit)? = null
): Int {
    val sortedLegacy = legacyTokens.sortedBy { token -> token.id }
    val sortedSecure = secureTokens.sortedBy { token -> token.id }
    return sortedLegacy.zip(sortedSecure).filter { (legacyToken, secureToken) ->
        val areDifferent = areTokensDifferent(legacyToken, secureToken)

        if (areDifferent)
            logAuthyTokenDifferences(legacyToken, secureToken, logDifference)

        areDifferent
    }.size
}

private fun logAuthyTokenDifferences(
    legacy: AuthyToken,
    secure: AuthyToken?,
    logDifference: ((String) -> Unit)? = null
) {
    val differences = getAuthyTokenDifferences(legacy, secure ?: return)
    
    if (differences.isNotEmpty()) {
        val fieldsList = differences.joinToString(", ") { it.description }
        val logMessage = "Authy token migration difference - id: ${obfuscateTokenId(legacy.id)}, fields: $fieldsList"
        logDifference?.invoke(logMessage)
    }
}

/**
 * Dates are equal when both are null or at most one second apart.
 * A missing second date is compared against the current time.
 */
fun areDatesEqual(
    firstDate: Date?,
    secondDate: Date?
): Boolean {
    if (firstDate == null && secondDate == null) return true

    // A null first date with a non-null second gives false, and a null second date is measured
    // against now. abs makes argument order irrelevant, so gaps of -1, 0 or 1 second all count as
    // equal.
    val timeGap = firstDate?.secondsDiff(secondDate ?: Date()) ?: return false
    return abs(timeGap) <= 1
}
