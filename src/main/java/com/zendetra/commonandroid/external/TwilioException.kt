package com.zendetra.commonandroid.external

/**
 * Thrown when secure storage can't store, read or create its keys.
 */
class TwilioException(message: String, cause: Throwable? = null, val code: Int = 0) : RuntimeException(message, cause)
