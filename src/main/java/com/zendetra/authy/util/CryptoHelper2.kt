/*
 * Builds a 32-character random salt by drawing each character from a 62-symbol alphanumeric
 * alphabet with SecureRandom, keeping no state between calls.
 */
package com.zendetra.authy.util

import java.security.SecureRandom

import javax.inject.Inject

class CryptoHelper2 @Inject constructor() {

    private val alphaNumeric = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

    fun generateSalt(): String {
        val random = SecureRandom()
        val sb = StringBuilder()
        for (i in 0 until 32) {
            sb.append(alphaNumeric[random.nextInt(alphaNumeric.length)])
        }
        return sb.toString()
    }

}
