/*
 * Declares a string transform and its reverse; storage applies the forward one.
 */
package com.zendetra.analytics.sender

interface EventObfuscator {
    fun obfuscate(eventData: String): String
    fun deobfuscate(obfuscatedData: String): String
}
