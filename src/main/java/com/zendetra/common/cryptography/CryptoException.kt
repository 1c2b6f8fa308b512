package com.zendetra.common.cryptography

/**
 * Wraps any failure of a cryptographic operation, keeping its cause.
 */
class CryptoException(message: String, cause: Throwable?) : Exception(message, cause)
