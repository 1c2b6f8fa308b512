package com.zendetra.authy.data.network_time

/**
 * Provider for retrieving current time.
 */
interface CurrentTimeProvider {

    /**
     * Returns the current time, in milliseconds since the epoch.
     * @return The current time, in milliseconds since the epoch.
     */
    fun currentTimeMillis(): Long
}
