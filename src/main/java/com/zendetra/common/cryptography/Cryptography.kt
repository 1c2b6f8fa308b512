/*
 * Declares the app's cryptographic operations so that callers depend on an interface rather than
 * on a provider-backed class. The @Throws annotations expose CryptoException to Java callers as a
 * checked exception. rsaDecrypt may also return null instead of text.
 */
package com.zendetra.common.cryptography

/**
 * The cryptographic operations the app uses, in one place.
 */
interface Cryptography {

    @Throws(CryptoException::class)
    fun aesDecrypt(secret: String, salt: String, iv: ByteArray, encryptedDataBase64: String, iterations: Int): String

    @Throws(CryptoException::class)
    fun rsaEncrypt(rsaPrivateKey: String, data: String): String

    @Throws(CryptoException::class)
    fun rsaDecrypt(rsaPrivateKey: String, encryptedDataBase64: String): String?

    @Throws(CryptoException::class)
    fun generateED25519PublicKey(password: String, salt: String, iterations: Int): String

    fun generateSha256(data: String): String

    @Throws(CryptoException::class)
    fun sha1Sign(keyBytes: ByteArray, contentToSign: ByteArray): ByteArray

    fun generateIv(): ByteArray

    fun generateRandomSalt(): String

}
