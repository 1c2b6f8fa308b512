/*
 * Repository contract for saving and loading the last sync time as a Long.
 */
package com.zendetra.data.last_sync_time

interface LastSyncTimeRepository {
    fun save(time: Long)
    fun load(): Long
}
