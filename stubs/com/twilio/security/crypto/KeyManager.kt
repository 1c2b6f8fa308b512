// Stand-in for the Security SDK (not served): named EC P-256 signing keys and AES-GCM keys, kept in memory for the process.
package com.twilio.security.crypto

import com.twilio.security.crypto.key.template.AESGCMNoPaddingCipherTemplate
import com.twilio.security.crypto.key.template.ECP256SignerTemplate
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

fun keyManager(): KeyManager = KeyManager

class Signer(private val keyPair: KeyPair) {
    fun sign(data: ByteArray): ByteArray =
        Signature.getInstance("SHA256withECDSA").run { initSign(keyPair.private); update(data); sign() }

    fun verify(data: ByteArray, signature: ByteArray): Boolean =
        Signature.getInstance("SHA256withECDSA").run { initVerify(keyPair.public); update(data); verify(signature) }
}

class Cipher(private val key: SecretKey) {
    /** Returns the 12-byte IV followed by the ciphertext. */
    fun encrypt(data: ByteArray): ByteArray {
        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key)
        return cipher.iv + cipher.doFinal(data)
    }

    fun decrypt(data: ByteArray): ByteArray {
        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, 12))
        return cipher.doFinal(data, 12, data.size - 12)
    }
}

object KeyManager {
    private val keys = HashMap<String, Any>()

    /**
     * After a restart every alias is missing, so a shouldExist template throws here, while the SDK
     * keeps keys in the Android Keystore and would load them.
     */
    private fun <T> key(alias: String, shouldExist: Boolean, create: () -> T): T = synchronized(keys) {
        @Suppress("UNCHECKED_CAST")
        (keys[alias] as T?)
            ?: if (shouldExist) throw KeyException(IllegalStateException("Key $alias not found"))
            else create().also { keys[alias] = it as Any }
    }

    fun signer(template: ECP256SignerTemplate): Signer = Signer(key(template.alias, template.shouldExist) {
        KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    })

    fun cipher(template: AESGCMNoPaddingCipherTemplate): Cipher = Cipher(key(template.alias, template.shouldExist) {
        KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
    })

    fun delete(alias: String) {
        synchronized(keys) { keys.remove(alias) }
    }
}
