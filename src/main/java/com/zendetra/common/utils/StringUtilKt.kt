/*
 * Provides extensions for parsing dates, converting between hex text and bytes, and spacing
 * one-time codes.
 */
@file:JvmName("StringUtilKt")

package com.zendetra.common.utils

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.toDate(datePattern: String): Date {
    try {
        val dateFormat = SimpleDateFormat(datePattern, Locale.US)
        return dateFormat.parse(this) ?: throw NullPointerException("Date can not be null")
    } catch (e: Exception) {
        throw IOException("Invalid date format", e)
    }
}

const val PATTERN_RFC1123 = "EEE, dd MMM yyyy HH:mm:ss zzz"

fun String.decodeHex(): ByteArray {
    check(length % 2 == 0) { "Must have an even length" }

    return chunked(2)
        .map {
            try {
                // For example, "0aff" gives 10 and -1, since 255 wraps to -1. A pair that is not
                // hex is logged and becomes 0, keeping one byte per pair.
                it.toInt(16).toByte()
            } catch (nfe: NumberFormatException) {
                Log.logException(nfe)
                0
            }
        }
        .toByteArray()
}

fun ByteArray.toHex(): String =
    joinToString(separator = "") { byte -> "%02x".format(byte) }

fun String.spaceOtp(): String {
    return when (length) {
        6 -> "${subSequence(0, 3)} ${subSequence(3, 6)}"
        // For example, "1234567" becomes "12 345 67".
        7 -> "${subSequence(0, 2)} ${subSequence(2, 5)} ${subSequence(5, 7)}"
        8 -> "${subSequence(0, 3)} ${subSequence(3, 5)} ${subSequence(5, 8)}"
        else -> this
    }
}
