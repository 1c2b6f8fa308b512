/*
 * Contract for password-and-salt key derivation and random salt generation.
 */
package com.zendetra.authy.util

interface Cryptography {
    fun generatePublicKey(password: String, salt: String, iterations: Int): String?

    fun generateRandomSalt(): String
}
