/*
 * Passes save and load straight to the data source, without caching or changing the values.
 */
package com.zendetra.data.last_sync_time

class LastSyncTimeRepositoryImpl(
    private val lastSyncTimeDataSource: LastSyncTimeDataSource
) : LastSyncTimeRepository {

    override fun save(time: Long) {
        lastSyncTimeDataSource.save(time)
    }

    override fun load(): Long {
        return lastSyncTimeDataSource.load()
    }
}
