/*
 * Computes HMACs by getting a javax.crypto Mac from the provider that CryptoHelper supplies. It
 * keys the Mac with the raw bytes and finishes it over the whole input in one call. Each call
 * builds a fresh Mac, so calls share no state. Any failure is rethrown as CryptoException with the
 * cause kept.
 */
package com.zendetra.common.cryptography.signer

import com.zendetra.common.cryptography.CryptoException
import com.zendetra.common.cryptography.CryptoHelper
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

internal class HmacSignerImpl @Inject constructor(
    private val cryptoHelper: CryptoHelper
) : HmacSigner {

    override fun sha1Sign(keyBytes: ByteArray, text: ByteArray): ByteArray {
        try {
            val mac = Mac.getInstance("HMACSHA1", cryptoHelper.provider)
            // An empty key makes SecretKeySpec throw IllegalArgumentException, which surfaces as
            // CryptoException.
            mac.init(SecretKeySpec(keyBytes, "RAW"))
            // HMAC-SHA1 output is always 20 bytes, whatever the length of text.
            return mac.doFinal(text)
        } catch (e: Exception) {
            throw CryptoException("Unable to sign with SHA1", e)
        }
    }

    override fun sha256Sign(keyBytes: ByteArray, text: ByteArray): ByteArray {
        try {
            val mac = Mac.getInstance("HMACSHA256", cryptoHelper.provider)
            mac.init(SecretKeySpec(keyBytes, "RAW"))
            // HMAC-SHA256 output is always 32 bytes.
            return mac.doFinal(text)
        } catch (e: Exception) {
            throw CryptoException("Unable to sign with SHA256", e)
        }
    }

}
