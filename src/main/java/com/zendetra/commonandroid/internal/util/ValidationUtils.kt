/*
 * Throws IllegalArgumentException with the given message when the value is null.
 */
package com.zendetra.commonandroid.internal.util

object ValidationUtils {

    @JvmStatic
    fun throwIfNull(value: Any?, message: String) {
        if (value == null) {
            throw IllegalArgumentException(message)
        }
    }
}
