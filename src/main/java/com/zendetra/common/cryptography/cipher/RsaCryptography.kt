package com.zendetra.common.cryptography.cipher

private const val ALGORITHM = "RSA"
/**
 * PKCS#1 v1.5 padding uses 11 bytes, so a 2048-bit key takes at most 245 bytes of data per call.
 */
private const val CIPHER_TRANSFORMATION = "RSA/None/PKCS1Padding"

interface RsaCryptography {

    /**
     * To encrypt data using RSA algorithm.
     *
     * @return the encrypted text in base64.
     */
    fun encrypt(rsaPrivateKeyString: String, data: String): String?

    /**
     * To decrypt data.
     *
     * @param rsaPrivateKeyString A PEM format, RSA String base 64.
     * @param encryptedDataBase64 to decrypt a cipher text .
     * @return the decrypted text or null if the cipher text can't be decoded.
     */

    fun decrypt(rsaPrivateKeyString: String, encryptedDataBase64: String): String?

}
