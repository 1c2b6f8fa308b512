/*
 * Turns event text into UTF-8 bytes encoded as single-line Base64, and reverses both steps; output
 * is about four thirds the byte count.
 */
package com.zendetra.analytics.sender

import android.util.Base64

class EventObfuscatorImpl : EventObfuscator {
    override fun obfuscate(eventData: String): String {
        val bytes = eventData.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    override fun deobfuscate(obfuscatedData: String): String {
        val bytes = Base64.decode(obfuscatedData, Base64.NO_WRAP)
        return String(bytes, Charsets.UTF_8)
    }
}
