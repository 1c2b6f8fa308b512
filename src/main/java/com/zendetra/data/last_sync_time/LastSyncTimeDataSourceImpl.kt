/*
 * Keeps the last sync time as a single Long in SharedPreferences, written asynchronously through
 * androidx edit.
 */
package com.zendetra.data.last_sync_time

import android.content.SharedPreferences
import androidx.core.content.edit

class LastSyncTimeDataSourceImpl(
    private val sharedPreferences: SharedPreferences
) : LastSyncTimeDataSource {

    override fun save(time: Long) {
        sharedPreferences.edit {
            putLong(LAST_SYNC_TIME_KEY, time)
        }
    }

    override fun load(): Long {
        // Returns 0 when nothing has been saved, so an empty store reads the same as a stored 0.
        return sharedPreferences.getLong(LAST_SYNC_TIME_KEY, 0)
    }
}
