/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and returns the digest as lowercase hex.
 */
package com.zendetra.common.cryptography.cipher

import java.security.MessageDigest
import javax.inject.Inject

class ShaCryptographyImpl @Inject constructor() : ShaCryptography {

    @Throws
    override fun generateSha256(data: String): String {
        val bytes = MessageDigest
            .getInstance("SHA-256")
            .digest(data.toByteArray())

        // Each byte becomes two hex digits, giving 64 characters. For example, byte -1 formats as
        // ff.
        return bytes.fold("") { hash, it -> hash + "%02x".format(it) }
    }

}
