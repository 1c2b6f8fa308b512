/*
 * Derives a 256-bit key from password and salt with PBKDF2-HMAC-SHA256, passes it with the Ed25519
 * curve spec to Ed25519, and returns that object's publicKey as Base64. Empty input or any
 * exception yields null instead. generatePBEKey chooses the platform SecretKeyFactory on Android O
 * and later, and the SpongyCastle generator on earlier versions. The object keeps only constants,
 * so calls need no set-up or ordering.
 */
package com.zendetra.authy.util

import android.os.Build
import android.util.Base64

import java.security.SecureRandom

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

import com.zendetra.common.cryptography.cipher.Ed25519
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable

import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.params.KeyParameter

object CryptographyHelper: Cryptography {

    private const val RANDOM_ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    private const val ALGORITHM = "PBKDF2WithHmacSHA256"
    private const val KEY_LENGTH_IN_BITS = 256

    /**
     * @see Cryptography.generatePublicKey
     */
    override fun generatePublicKey(password: String, salt: String, iterations: Int): String? {
        // Any failure in derivation or encoding is caught below and passed to Log.logException, so
        // callers get null rather than an exception.
        return try {
            // An empty password or salt gives null before any derivation runs; this return exits
            // the whole function, not just the try expression.
            if (password.isEmpty() || salt.isEmpty()) return null

            val pbeKey = generatePBEKey(password, salt, iterations)
            val spec = EdDSANamedCurveTable.ED_25519_CURVE_SPEC
            // Base64.DEFAULT ends its output with a line break, which trim removes.
            Base64.encodeToString(Ed25519(pbeKey, spec).publicKey, Base64.DEFAULT).trim()
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * @see Cryptography.generateRandomSalt
     */
    override fun generateRandomSalt(): String {
        val sr = SecureRandom()
        val sb = StringBuilder()
        for (i in 0 until 32) {
            // nextInt(62) yields 0 to 61, always a valid index into the alphabet.
            sb.append(RANDOM_ALPHABET[sr.nextInt(RANDOM_ALPHABET.length)])
        }
        return sb.toString()
    }

    private fun generatePBEKey(password: String, salt: String, iterations: Int): ByteArray {
        // Both branches run PBKDF2 with HMAC-SHA256 and the same 256-bit length.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            generatePBEKeyAndroidOAndAbove(password, salt, iterations)
        } else {
            generatePBEKeyPreAndroidO(password, salt, iterations)
        }
    }

    /**
     * Generate a PBE Key, pre Android O (<code>< Build.VERSION_CODES.O</code>)
     */
    private fun generatePBEKeyPreAndroidO(password: String, salt: String, iterations: Int): ByteArray {
        val gen = PKCS5S2ParametersGenerator(org.spongycastle.crypto.digests.SHA256Digest())
        gen.init(password.toByteArray(), salt.toByteArray(), iterations)
        // The requested 256 bits give a 32-byte key.
        return (gen.generateDerivedParameters(KEY_LENGTH_IN_BITS) as KeyParameter).key
    }

    /**
     * Generate a PBE Key, Android O (<code>>= Build.VERSION_CODES.O</code>) and above
     */
    private fun generatePBEKeyAndroidOAndAbove(password: String, salt: String, iterations: Int): ByteArray {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), iterations, KEY_LENGTH_IN_BITS)
        val keyFactory = SecretKeyFactory.getInstance(ALGORITHM)
        return keyFactory.generateSecret(spec).encoded
    }
}
