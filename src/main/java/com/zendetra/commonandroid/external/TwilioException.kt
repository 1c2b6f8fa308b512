package com.zendetra.commonandroid.external

/**
 * Thrown when secure storage can't store, read or create its keys.
 */
class TwilioException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
