package com.zendetra.authy.util

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    private const val PATTERN_RFC1123: String = "EEE, dd MMM yyyy HH:mm:ss zzz"

    /**
     * @return date from RFC 1123 format string
     * @throws IOException if unable to parse date
     */
    @Throws(IOException::class)
    fun parseDate(dateRfc1123: String): Date {
        return try {
            // A new formatter per call, because SimpleDateFormat is not thread-safe; Locale.US
            // makes English day and month names parse on any device locale.
            SimpleDateFormat(PATTERN_RFC1123, Locale.US).parse(dateRfc1123) ?: throw NullPointerException("Date can not be null")
        } catch (ex: Exception) {
            // Every failure, including a null result, is reported as IOException.
            throw IOException("Invalid date format", ex)
        }
    }
}
