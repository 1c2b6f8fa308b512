package com.zendetra.common.cryptography.cipher

/**
 * SHA-256 gives 32 bytes, which the implementation renders as 64 lowercase hex characters.
 */
private const val SHA_256_ALGORITHM = "SHA-256"

/**
 * Interface for assembling how SHA cryptography operates.
 */
interface ShaCryptography {

    /**
     * To generate SHA 256.
     *
     * @param data to generate SHA 256.
     *
     * @return the SHA 256 generated.
     */
    fun generateSha256(data: String): String

}
