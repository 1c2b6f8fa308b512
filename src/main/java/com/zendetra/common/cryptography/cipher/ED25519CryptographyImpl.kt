/*
 * Turns a password, salt and iteration count into a Base64 Ed25519 public key. A 256-bit key is
 * derived from the inputs, used as the Ed25519 seed, and the public key for that seed is encoded.
 * From API 26 the platform PBKDF2WithHmacSHA256 factory derives the key, and on older versions the
 * injected helper does. Any failure is rethrown as CryptoException.
 */
package com.zendetra.common.cryptography.cipher

import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import com.zendetra.common.cryptography.CryptoException
import com.zendetra.common.cryptography.CryptoHelper
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.inject.Inject

class ED25519CryptographyImpl @Inject constructor(
    private val cryptoHelper: CryptoHelper
) : ED25519Cryptography {

    @Throws(CryptoException::class)
    override fun generateED25519PublicKey(
        password: String,
        salt: String,
        iterations: Int
    ): String {

        return try {
            val privateKey = generatePBEKey(password, salt, iterations)
            // The derived bytes are the Ed25519 seed, and the spec constructor rejects a seed
            // whose length is not 32 bytes.
            val ed25519SpecPrivate = Ed25519(privateKey)
            val publicKey = Base64
                .encodeToString(ed25519SpecPrivate.publicKey, Base64.DEFAULT)
                .trim()

            return publicKey
        } catch (error: Exception) {
            throw CryptoException("Unable to generate ED25519 public key", error)
        }
    }

    /**
     * Generates the PBE key that will be used to generate the public key.
     *
     * @param password to generate the PBE key.
     * @param salt to generate the PBE key.
     * @param iterations to generate the PBE key.
     * @return the PBE key to generate the ED25519 public key.
     */
    private fun generatePBEKey(password: String, salt: String, iterations: Int): ByteArray {
        // SDK_INT is checked at run time, so the @RequiresApi method is only reached on API 26 or
        // higher.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            generatePBEKeyAndroidOAndAbove(password, salt, iterations)
        } else {
            generatePBEKeyPreAndroidO(password, salt, iterations)
        }
    }

    private fun generatePBEKeyPreAndroidO(
        password: String,
        salt: String,
        iterations: Int
    ): ByteArray {
        // Asks the helper for the same 256-bit length as the newer path.
        return cryptoHelper.generatePBEKey(password, salt, iterations, 256)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun generatePBEKeyAndroidOAndAbove(
        password: String,
        salt: String,
        iterations: Int
    ): ByteArray {
        val passwordArray = password.toCharArray()
        val saltBytes: ByteArray = salt.toByteArray()
        // The length is given in bits, so 256 yields 32 bytes. The salt is encoded as UTF-8 by the
        // default toByteArray.
        val keySpec = PBEKeySpec(passwordArray, saltBytes, iterations, 256)
        val keyFactory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        return keyFactory.generateSecret(keySpec).encoded
    }

}
