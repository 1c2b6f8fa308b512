/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, using a key that the
 * injected helper derives with PBKDF2 from a secret and salt. Both methods derive the key the same
 * way. Decryption only succeeds when the secret, salt, iterations, key size and IV all match those
 * used to encrypt. Any failure is wrapped in CryptoException.
 */
package com.zendetra.common.cryptography.cipher

import android.util.Base64
import com.zendetra.common.cryptography.CryptoException
import com.zendetra.common.cryptography.CryptoHelper
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

class AesCryptographyImpl @Inject constructor(
    private val cryptoHelper: CryptoHelper
) : AesCryptography {

    @Throws(CryptoException::class)
    override fun encryptToBase64(
        secret: String,
        salt: String,
        iv: ByteArray,
        plainText: String,
        keySize: Int,
        iterations: Int
    ): String {
        return try {
            // keySize is passed to the helper as it is (256 by default). The length of the
            // returned bytes decides the AES variant, and a length AES does not accept makes
            // cipher.init throw.
            val keyBytes: ByteArray = cryptoHelper.generatePBKDF2Key(
                password = secret,
                salt = salt,
                iterations = iterations,
                keySize = keySize
            )
            val keySpec = SecretKeySpec(keyBytes, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // CBC needs a 16-byte IV, so any other length makes init throw and the call ends in
            // CryptoException.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))
            val cipherText: ByteArray = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
            // Base64.DEFAULT adds line breaks, which are removed here so the result is a single
            // line.
            Base64.encodeToString(cipherText, Base64.DEFAULT).replace("\n", "")
        } catch (error: Exception) {
            throw CryptoException("Unable to encrypt data", error)
        }
    }

    @Throws(CryptoException::class)
    override fun decryptFromBase64(
        secret: String,
        salt: String,
        iv: ByteArray,
        encryptedDataBase64: String,
        keySize: Int,
        iterations: Int
    ): String {
        return try {
            val keyBytes = cryptoHelper.generatePBKDF2Key(
                password = secret,
                salt = salt,
                iterations = iterations,
                keySize = keySize
            )
            val keySpec = SecretKeySpec(keyBytes, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
            // doFinal checks the padding, so a wrong key or IV usually ends in an exception rather
            // than in garbled text.
            val plainText = cipher.doFinal(Base64.decode(encryptedDataBase64, Base64.DEFAULT))
            String(plainText, Charset.forName("UTF-8"))
        } catch (error: Exception) {
            throw CryptoException("Unable to decrypt secret", error)
        }
    }

}
