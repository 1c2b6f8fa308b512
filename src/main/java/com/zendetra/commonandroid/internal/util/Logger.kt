package com.zendetra.commonandroid.internal.util

import com.zendetra.commonandroid.external.LogAdapter

/**
 * Holds the log adapters that the app registers.
 */
object Logger {
    private val adapters = mutableListOf<LogAdapter>()

    fun addAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    fun clearAdapters() {
        adapters.clear()
    }
}
