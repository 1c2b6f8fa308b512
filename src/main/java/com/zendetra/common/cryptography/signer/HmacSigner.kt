/*
 * Declares HMAC signing over raw key bytes with a SHA-1 or SHA-256 digest; each call returns the
 * MAC bytes or throws CryptoException.
 */
package com.zendetra.common.cryptography.signer

import com.zendetra.common.cryptography.CryptoException

interface HmacSigner {

    @Throws(CryptoException::class)
    fun sha1Sign(keyBytes: ByteArray, text: ByteArray): ByteArray

    @Throws(CryptoException::class)
    fun sha256Sign(keyBytes: ByteArray, text: ByteArray): ByteArray

}

private const val HMACSHA1_ALGORITHM = "HMACSHA1"
private const val HMACSHA256_ALGORITHM = "HMACSHA256"
private const val RAW_ALGORITHM = "RAW"
