/*
 * Runs RSA with PKCS#1 padding using a private key read from PEM text. The helper turns the PEM
 * into DER bytes, which are parsed as a PKCS#8 key through the helper's provider. encrypt returns
 * Base64 text and decrypt returns UTF-8 text. Every failure, including a failure to parse the key,
 * is rethrown as CryptoException.
 */
package com.zendetra.common.cryptography.cipher

import android.util.Base64
import com.zendetra.common.cryptography.CryptoException
import com.zendetra.common.cryptography.CryptoHelper
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher
import javax.inject.Inject

class RsaCryptographyImpl @Inject constructor(
    private val cryptoHelper: CryptoHelper
) : RsaCryptography {

    override fun encrypt(rsaPrivateKeyString: String, data: String): String? {
        return try {
            val rsaPrivateKey = fromPEM(rsaPrivateKeyString)

            val cipher = Cipher
                .getInstance("RSA/None/PKCS1Padding")

            // PKCS#1 padding limits the input to the key length in bytes minus 11. For a 2048-bit
            // key that is 245 bytes of UTF-8, and longer data makes doFinal throw.
            cipher.init(Cipher.ENCRYPT_MODE, rsaPrivateKey)
            // Flag 0 equals Base64.DEFAULT, so long output is split into 76-character lines and
            // ends with a newline.
            val encryptedBytes: ByteArray =
                Base64.encode(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), 0)
            return String(encryptedBytes, Charset.forName("UTF-8"))
        } catch (error: Exception) {
            throw CryptoException("Unable to encrypt data", error)
        }
    }

    override fun decrypt(rsaPrivateKeyString: String, encryptedDataBase64: String): String? {
        return try {
            val rsaPrivateKey = fromPEM(rsaPrivateKeyString)

            val encryptedBytes: ByteArray? =
                Base64.decode(encryptedDataBase64, 0)

            if (encryptedBytes == null) {
                return null
            }

            val cipher = Cipher
                .getInstance("RSA/None/PKCS1Padding")

            cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey)
            val plainText = cipher.doFinal(encryptedBytes)
            String(plainText, Charset.forName("UTF-8"))
        } catch (error: Exception) {
            throw CryptoException("Unable to decrypt data", error)
        }
    }

    private fun fromPEM(pem: String): PrivateKey {
        val pemDer: ByteArray = cryptoHelper.generatePrivateKeyFromPem(pem)

        // The factory comes from the helper's provider, so that provider has to support RSA.
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA", cryptoHelper.provider)
        // The DER bytes must hold a PKCS#8 key, otherwise generatePrivate throws.
        val keySpec = PKCS8EncodedKeySpec(pemDer)
        return keyFactory.generatePrivate(keySpec)
    }

}
