/*
 * Checks the backup-password seed encryption: a round trip through AesCryptography and the
 * CryptographyManager built over it, the legacy salt-less decryption, and that a wrong password is
 * refused with CryptoException.
 */
package com.zendetra.common.cryptography

import com.zendetra.common.cryptography.cipher.AesCryptographyImpl
import com.zendetra.common.cryptography.cipher.ED25519CryptographyImpl
import com.zendetra.common.cryptography.cipher.RsaCryptographyImpl
import com.zendetra.common.cryptography.cipher.ShaCryptographyImpl
import com.zendetra.common.cryptography.signer.HmacSignerImpl
import android.util.Base64
import com.zendetra.authy.util.CryptoHelper.AESDecryptFromBase64_OLD
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Seeds encrypted with the backup password by AesCryptography and decrypted by the Cryptography
// that CryptographyModule binds (CryptographyManager).
@RunWith(RobolectricTestRunner::class)
class BackupPasswordCryptographyTest {
    private val helper = SpongyCastleCryptoHelper()
    private val aes = AesCryptographyImpl(helper)
    /**
     * The manager shares the same aes instance and helper, so both sides of the round trip use one
     * AES setup.
     */
    private val cryptography: Cryptography = CryptographyManager(aes, RsaCryptographyImpl(helper),
        ED25519CryptographyImpl(helper), ShaCryptographyImpl(), HmacSignerImpl(helper))
    private val seed = "JBSWY3DPEHPK3PXP"

    @Test
    fun seedEncryptedWithBackupPasswordDecryptsWithIt() {
        val salt = cryptography.generateRandomSalt()
        val iv = cryptography.generateIv()
        // 1000 key-derivation iterations on both calls; the same salt and IV are passed back to
        // decrypt.
        val encrypted = aes.encryptToBase64("backup password", salt, iv, seed, iterations = 1000)
        assertNotEquals(seed, encrypted)
        assertEquals(seed, cryptography.aesDecrypt("backup password", salt, iv, encrypted, 1000))
    }

    // Old seeds without a salt: the key is the password's first 32 bytes, zero-padded.
    @Test
    fun oldSeedDecryptsWithABackupPasswordOver32Bytes() {
        val password = "a backup password over thirty-two bytes"
        // copyOf(32) truncates this 39-byte password to 32 bytes, giving an AES-256 key; shorter
        // passwords would be zero-padded to the same length.
        val key = SecretKeySpec(password.toByteArray().copyOf(32), "AES")
        val encrypted = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ByteArray(16))) }
            .doFinal(seed.toByteArray())
        assertEquals(seed, AESDecryptFromBase64_OLD(password, Base64.encodeToString(encrypted, Base64.DEFAULT)))
    }

    @Test(expected = CryptoException::class)
    fun wrongBackupPasswordIsRefused() {
        val encrypted = aes.encryptToBase64("backup password", "salt", DEFAULT_IV, seed, iterations = 1000)
        // Same salt, IV and iterations as the encryption, so only the password differs; the test
        // passes only if aesDecrypt throws CryptoException.
        cryptography.aesDecrypt("wrong password", "salt", DEFAULT_IV, encrypted, 1000)
    }
}
