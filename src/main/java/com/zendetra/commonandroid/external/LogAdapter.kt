package com.zendetra.commonandroid.external

/**
 * Receives the exceptions the library logs.
 */
interface LogAdapter {
    fun logException(exception: Exception)
}
