package com.zendetra.common.cryptography

import java.security.Provider

/**
 * Key derivation and key parsing on top of a security provider.
 */
interface CryptoHelper {

    val provider: Provider

    /**
     * PBKDF2 with HMAC-SHA256, the same bytes as the platform "PBKDF2WithHmacSHA256".
     */
    fun generatePBEKey(password: String, salt: String, iterations: Int, keySize: Int): ByteArray

    /**
     * PBKDF2 with HMAC-SHA1 over the UTF-8 password, the key of the AES backups.
     */
    fun generatePBKDF2Key(password: String, salt: String, iterations: Int, keySize: Int): ByteArray

    /**
     * The DER bytes inside a PEM text.
     */
    fun generatePrivateKeyFromPem(pem: String): ByteArray

}
