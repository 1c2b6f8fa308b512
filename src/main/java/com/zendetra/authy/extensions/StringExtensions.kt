/*
 * Helpers for capitalizing words, checking email format and decoding hex text to bytes.
 */
package com.zendetra.authy.extensions

import android.util.Patterns

fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.capitalize() }

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.decodeHex(): ByteArray {
    // Each byte takes two hex digits, so "0aff" gives 10 and -1; odd lengths throw
    // IllegalStateException.
    check(length % 2 == 0) { "Must have an even length" }

    return chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}
