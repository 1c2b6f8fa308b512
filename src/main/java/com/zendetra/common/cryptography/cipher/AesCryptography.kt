package com.zendetra.common.cryptography.cipher

import com.zendetra.common.cryptography.CryptoException

private const val AUTHENTICATOR_TOKENS_ALGORITHM = "AES"
/**
 * Public because it is the default iteration count for both methods; encryption and decryption
 * must use the same count, or the derived key differs and decryption fails.
 */
const val AUTHENTICATOR_TOKENS_ITERATIONS = 1000
/**
 * 256 bits gives AES-256 with a 32-byte key.
 */
private const val KEY_LENGTH_IN_BITS = 256
/**
 * AES works on 16-byte blocks, so a CBC IV must be exactly 16 bytes, or cipher init throws.
 */
private const val IV_SIZE = 16
private const val IV_DEFAULT_VALUE: Byte = 0
private const val CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding"

/**
 * Interface for assembling how AES cryptography operates.
 */
interface AesCryptography {

    /**
     * To encrypt data.
     *
     * @param secret to generate the key to encrypt data.
     * @param salt to generate the key to encrypt data.
     * @param iv values to encrypt.
     * @param plainText to encrypt data.
     * @param keySize to encrypt data, 256 by default.
     * @param iterations to generate the key to encrypt data, 1000 by default.
     * @return the encrypted text in base64 string.
     * @throws CryptoException if any exception occurs.
     */
    @Throws(CryptoException::class)
    fun encryptToBase64(
        secret: String,
        salt: String,
        iv: ByteArray,
        plainText: String,
        keySize: Int = KEY_LENGTH_IN_BITS,
        iterations: Int = AUTHENTICATOR_TOKENS_ITERATIONS
    ): String

    /**
     * To decrypt data.
     *
     * @param secret to generate the key to decrypt data.
     * @param salt to generate the key to decrypt data.
     * @param iv values to decrypt.
     * @param encryptedDataBase64 to decrypt data.
     * @param keySize to decrypt data, 256 by default.
     * @param iterations to generate the key to decrypt data, 1000 by default.
     * @return the decrypted text.
     * @throws CryptoException if any exception occurs.
     */
    @Throws(CryptoException::class)
    fun decryptFromBase64(
        secret: String,
        salt: String,
        iv: ByteArray,
        encryptedDataBase64: String,
        keySize: Int = KEY_LENGTH_IN_BITS,
        iterations: Int = AUTHENTICATOR_TOKENS_ITERATIONS
    ): String

}
