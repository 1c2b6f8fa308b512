/*
 * Computes an HMAC-SHA256 over a byte array and returns it as a lowercase hex string.
 */
package com.zendetra.authy.util

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

class HmacGenerator @Inject constructor() {

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateWithSha256(keyBytes: ByteArray, text: ByteArray): String {
        var sha256Mac: Mac
        try {
            // If the provider named SC lacks this algorithm name, a second name is tried. A
            // missing provider is not caught and throws NoSuchProviderException to the caller.
            sha256Mac = Mac.getInstance("HmacSHA256", "SC")
        } catch (e: NoSuchAlgorithmException) {
            sha256Mac = Mac.getInstance("HMAC-SHA-256", "SC")
        }

        val sk = SecretKeySpec(keyBytes, "RAW")
        sha256Mac.init(sk)

        val signature = sha256Mac.doFinal(text)

        return hashToHexString(signature)
    }

    private fun hashToHexString(hash: ByteArray): String {
        val hexString = StringBuffer()
        for (aHash in hash) {
            // Masking with 0xFF stops negative bytes from sign-extending. toHexString gives one or
            // two digits, so a single digit gets a leading zero: 10 becomes "0a" and -1 becomes
            // "ff".
            var hex = Integer.toHexString(0xFF and aHash.toInt())
            var i = 2 - hex.length
            while (i-- > 0)
                hexString.append('0')
            hexString.append(hex)
        }
        return hexString.toString()
    }
}
