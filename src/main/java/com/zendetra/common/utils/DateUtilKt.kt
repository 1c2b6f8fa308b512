/*
 * Date helpers: an absolute gap in whole seconds and formatting with a chosen pattern, locale and
 * time zone.
 */
package com.zendetra.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

const val DATE_PATTERN = "h:mma, MMM d, yyyy"

fun Date.secondsDiff(date: Date): Long {
    // The result is absolute, so argument order does not matter; the division drops any partial
    // second.
    return (abs(this.time - date.time) / 1000)
}
fun Date.toString(pattern: String, locale: Locale = Locale.US, timeZone: TimeZone = TimeZone.getDefault()): String {
    // A new formatter is made on each call.
    val formatter = SimpleDateFormat(pattern, locale)
    formatter.timeZone = timeZone
    return formatter.format(this)
}
