/*
 * Kotlin-facing wrapper that delegates encoding straight to android.util.Base64.
 */
package com.zendetra.common.utils

object Base64 {
    fun encodeToString(input: ByteArray, flags: Int): String = android.util.Base64.encodeToString(input, flags)
}
