/*
 * Registers an in-memory JCA provider named AndroidKeyStore with two engines, a KeyStore and an
 * AES KeyGenerator, that share one alias-to-key map. A key reaches the map only through the
 * generator. The generator must first get a KeyGenParameterSpec that allows GCM, and then
 * generateKey makes an AES key of the spec's size and files it under the spec's alias. The key
 * store reads, lists, counts and deletes entries in that map, answers null or false to every
 * certificate query, and throws on each attempt to set an entry or store the keystore.
 */
package com.zendetra.commonandroid.internal.crypto.storage

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test stand-in for the device's "AndroidKeyStore" provider (Robolectric has none): an in-memory key store and
 * an AES key generator that takes a KeyGenParameterSpec and keeps the key under its alias. No RSA generator, so
 * ConcreteKeyPairManager falls back to its preferences pair. The host's part (HostShadowApplication) adds it.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory test key store") {
    /**
     * Every Store and AesGenerator that this provider creates shares this map, because both are
     * inner classes. Generating again for an alias replaces its earlier key.
     */
    private val stored = ConcurrentHashMap<String, Key>()

    init {
        service("KeyStore", "AndroidKeyStore") { Store() }
        service("KeyGenerator", KeyProperties.KEY_ALGORITHM_AES) { AesGenerator() }
    }

    /**
     * newInstance is overridden to ignore its argument and call create, so each getInstance gives
     * a fresh engine over the same map.
     */
    private fun service(type: String, algorithm: String, create: () -> Any) =
        putService(object : Service(this, type, algorithm, javaClass.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = create()
        })

    private inner class Store : KeyStoreSpi() {
        // Loading reads nothing and clears nothing, so keys survive KeyStore.load(null) and stay
        // until they are deleted.
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = stored[alias]
        override fun engineContainsAlias(alias: String) = stored.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = stored.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { stored.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(stored.keys)
        override fun engineSize() = stored.size
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = unsupported()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = unsupported()
        private fun unsupported(): Nothing = throw UnsupportedOperationException("keys come from the key generator")
    }

    private inner class AesGenerator : KeyGeneratorSpi() {
        /**
         * Calling generateKey before any engineInit has received a KeyGenParameterSpec throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var spec: KeyGenParameterSpec

        // As on a device: a key store key is only usable in the block modes its spec names.
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A null spec or a spec of another type throws here. The spec is assigned before the
            // GCM check, so it stays set even when that check throws.
            spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("KeyGenParameterSpec required")
            if (KeyProperties.BLOCK_MODE_GCM !in spec.blockModes) throw InvalidAlgorithmParameterException("GCM not allowed")
        }
        /**
         * Without a spec there is no alias to store the key under, so both of these init forms
         * throw.
         */
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("KeyGenParameterSpec required")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("KeyGenParameterSpec required")
        /**
         * The key material comes from KeyGenerator.getInstance for AES, sized by spec.keySize. The
         * same key object is returned and stored, so getKey for that alias gives it back.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES).apply { init(spec.keySize) }.generateKey()
                .also { stored[spec.keystoreAlias] = it }
    }
}
