package com.zendetra.common.cryptography.cipher

import com.zendetra.common.cryptography.CryptoException

private const val KEY_LENGTH_IN_BITS = 256
private const val ALGORITHM = "PBKDF2WithHmacSHA256"

/**
 * The key is derived by PBKDF2, so the same password, salt and iterations always give the same
 * public key.
 */
interface ED25519Cryptography {

    /**
     * Generates the ED25519 public key.
     *
     * @param password to generate the public key.
     * @param salt to generate the public key.
     * @param iterations to generate the public key.
     * @return A [String] Base64 encoded public key.
     */
    @Throws(CryptoException::class)
    fun generateED25519PublicKey(
        password: String,
        salt: String,
        iterations: Int
    ): String

}
