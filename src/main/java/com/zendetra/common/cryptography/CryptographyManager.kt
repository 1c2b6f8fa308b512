/*
 * Implements Cryptography by handing each cipher, hash and signing call to one of the five
 * injected helpers. It produces random IVs and salts itself with SecureRandom.
 * addCryptographyProvider installs the SpongyCastle provider for the whole process.
 * Security.addProvider returns -1 and changes nothing when a provider of that name is already
 * installed, so a repeated call adds nothing.
 */
package com.zendetra.common.cryptography

import com.zendetra.common.cryptography.cipher.AesCryptography
import com.zendetra.common.cryptography.cipher.ED25519Cryptography
import com.zendetra.common.cryptography.cipher.RsaCryptography
import com.zendetra.common.cryptography.cipher.ShaCryptography
import com.zendetra.common.cryptography.signer.HmacSigner
import org.spongycastle.jce.provider.BouncyCastleProvider
import java.security.SecureRandom
import java.security.Security
import javax.inject.Inject

/**
 * 16 bytes, the AES block size.
 */
private const val IV_SIZE = 16
private const val RANDOM_SALT_SIZE = 32
private const val RANDOM_ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

/**
 * The all-zero IV of seeds encrypted before each token had its own IV.
 */
@JvmField
val DEFAULT_IV = ByteArray(IV_SIZE)

/**
 * Registers the SpongyCastle provider ("SC") for the algorithms the platform lacks.
 */
fun addCryptographyProvider() {
    Security.addProvider(BouncyCastleProvider())
}

class CryptographyManager @Inject constructor(
    private val aesCryptography: AesCryptography,
    private val rsaCryptography: RsaCryptography,
    private val ed25519Cryptography: ED25519Cryptography,
    private val shaCryptography: ShaCryptography,
    private val hmacSigner: HmacSigner
) : Cryptography {

    override fun aesDecrypt(secret: String, salt: String, iv: ByteArray, encryptedDataBase64: String, iterations: Int): String =
        aesCryptography.decryptFromBase64(secret, salt, iv, encryptedDataBase64, iterations = iterations)

    override fun rsaEncrypt(rsaPrivateKey: String, data: String): String =
        rsaCryptography.encrypt(rsaPrivateKey, data) ?: throw CryptoException("Unable to encrypt data", null)

    override fun rsaDecrypt(rsaPrivateKey: String, encryptedDataBase64: String): String? =
        rsaCryptography.decrypt(rsaPrivateKey, encryptedDataBase64)

    override fun generateED25519PublicKey(password: String, salt: String, iterations: Int): String =
        ed25519Cryptography.generateED25519PublicKey(password, salt, iterations)

    override fun generateSha256(data: String): String = shaCryptography.generateSha256(data)

    override fun sha1Sign(keyBytes: ByteArray, contentToSign: ByteArray): ByteArray =
        hmacSigner.sha1Sign(keyBytes, contentToSign)

    override fun generateIv(): ByteArray = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }

    override fun generateRandomSalt(): String {
        val random = SecureRandom()
        // Draws 32 characters, each uniformly from the 62-character alphabet (index 10 gives 'A'),
        // which is about 190 bits of randomness.
        return (0 until RANDOM_SALT_SIZE)
            .map { RANDOM_ALPHABET[random.nextInt(RANDOM_ALPHABET.length)] }
            .joinToString("")
    }

}
