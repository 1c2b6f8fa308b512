/*
 * Contract for saving and loading one last-sync time as a Long.
 */
package com.zendetra.data.last_sync_time

const val LAST_SYNC_TIME_KEY = "last_sync_time_key"

interface LastSyncTimeDataSource {
    fun save(time: Long)
    fun load(): Long
}
