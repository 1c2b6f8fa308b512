/*
 * Supplies one RSA key pair for the device, kept in the Android key store where possible and
 * otherwise in private SharedPreferences. A stored int records where the pair lives: -1 before the
 * first success, 1 for the key store and 0 for preferences. getKeyPair reads that int to choose a
 * path, and keyStoreKeyPair and fallbackKeyPair each create the pair on first use and record their
 * type. getStorageType lets other code read the same int without building a manager.
 */
package com.zendetra.commonandroid.internal.crypto.storage

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.zendetra.commonandroid.external.TwilioException
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

/**
 * The preferences file and the key store alias share this string, but they live in separate
 * namespaces.
 */
private const val PREFERENCES_NAME = "com.zendetra.commonandroid.key_pair"
private const val KEY_ALIAS = "com.zendetra.commonandroid.key_pair"
private const val ANDROID_KEY_STORE = "AndroidKeyStore"
private const val STORAGE_TYPE = "storage_type"
private const val PUBLIC_KEY = "public_key"
private const val PRIVATE_KEY = "private_key"
private const val RSA_KEY_SIZE = 2048
private const val STORAGE_TYPE_FALLBACK = 0
private const val STORAGE_TYPE_KEYSTORE = 1

/**
 * The key pair lives in the Android key store; where the key store fails before a pair is kept
 * there, it falls back to a pair kept in private preferences (storage type 0).
 */
class ConcreteKeyPairManager(context: Context) : KeyPairManager {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Synchronized so that two callers on this instance can't both find no pair and create two.
     */
    @Synchronized
    override fun getKeyPair(): KeyPair {
        try {
            // A missing value (-1) or 1 tries the key store; only 0 goes straight to preferences.
            if (preferences.getInt(STORAGE_TYPE, -1) != STORAGE_TYPE_FALLBACK) {
                try {
                    return keyStoreKeyPair()
                } catch (e: Exception) {
                    // Once a pair is recorded as living in the key store, a failure is rethrown
                    // rather than silently switching to a different key.
                    if (preferences.getInt(STORAGE_TYPE, -1) == STORAGE_TYPE_KEYSTORE) {
                        throw e
                    }
                    // No pair stored yet and no usable key store: fall back to the pair in preferences.
                }
            }
            return fallbackKeyPair()
        } catch (e: Exception) {
            // Every failure, rethrown ones included, reaches the caller as a TwilioException with
            // the original as its cause.
            throw TwilioException("Unable to get key pair", e)
        }
    }

    private fun keyStoreKeyPair(): KeyPair {
        // The Android key store must be loaded, with no parameters, before its aliases can be
        // read.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            // Generates the pair inside the key store under KEY_ALIAS, limited to encrypt and
            // decrypt with PKCS#1 padding.
            val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE)
            generator.initialize(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(RSA_KEY_SIZE)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            )
            generator.generateKeyPair()
        }
        val privateKey = keyStore.getKey(KEY_ALIAS, null) as PrivateKey
        // The public key comes from the certificate the key store keeps for the alias.
        val keyPair = KeyPair(keyStore.getCertificate(KEY_ALIAS).publicKey, privateKey)
        // Recorded on every success with apply, which writes asynchronously.
        preferences.edit().putInt(STORAGE_TYPE, STORAGE_TYPE_KEYSTORE).apply()
        return keyPair
    }

    private fun fallbackKeyPair(): KeyPair {
        val publicKey = preferences.getString(PUBLIC_KEY, null)
        val privateKey = preferences.getString(PRIVATE_KEY, null)
        // Both halves must be present; if either is missing, a new pair replaces both.
        if (publicKey != null && privateKey != null) {
            val keyFactory = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
            return KeyPair(
                keyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP))),
                keyFactory.generatePrivate(PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)))
            )
        }
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
        generator.initialize(RSA_KEY_SIZE)
        val keyPair = generator.generateKeyPair()
        preferences.edit()
            .putInt(STORAGE_TYPE, STORAGE_TYPE_FALLBACK)
            .putString(PUBLIC_KEY, Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP))
            .putString(PRIVATE_KEY, Base64.encodeToString(keyPair.private.encoded, Base64.NO_WRAP))
            .commit()
        return keyPair
    }

    companion object {
        /**
         * 0 when the key pair fell back to preferences, 1 when it is in the key store.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun getStorageType(context: Context): Int {
            val storageType = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getInt(STORAGE_TYPE, -1)
            // -1 means neither path has stored a pair yet; KeyStoreException is a
            // GeneralSecurityException, which matches the declared @Throws.
            if (storageType == -1) {
                throw KeyStoreException("No key pair stored")
            }
            return storageType
        }
    }
}
