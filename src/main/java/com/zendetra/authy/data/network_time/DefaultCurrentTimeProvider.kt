package com.zendetra.authy.data.network_time

class DefaultCurrentTimeProvider : CurrentTimeProvider {

    /**
     * Returns the current time, in milliseconds since the epoch.
     * @return The current time, in milliseconds since the epoch.
     */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
