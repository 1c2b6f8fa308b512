/*
 * Formats an epoch-millisecond Long as a date string in the device's default locale.
 */
package com.zendetra.authy.extensions

import java.text.SimpleDateFormat
import java.util.Locale

fun Long.convertToDateString(dateFormat: String = "M/d/yyyy"): String {
    val dateFormatter = SimpleDateFormat(dateFormat, Locale.getDefault())
    return dateFormatter.format(this)
}
