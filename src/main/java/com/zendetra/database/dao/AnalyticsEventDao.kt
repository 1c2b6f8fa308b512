/*
 * Room access to queued analytics events, where the sending flag sets rows marked with
 * markAsSending apart from waiting ones. getUnsent and getUnsentCount see only rows with sending =
 * 0, ordered by ascending id. markAsUnsent returns a row to that pool, and delete removes it.
 * deleteOldest and deleteTooLarge cap the table by dropping the lowest ids, whatever their sending
 * state.
 */
package com.zendetra.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zendetra.database.entity.AnalyticsEventEntity

@Dao
interface AnalyticsEventDao {

    /**
     * IGNORE makes a conflicting insert return -1, the INSERT_IGNORED value, instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun add(
        analyticsEventEntity: AnalyticsEventEntity
    ): Long

    @Query("UPDATE analytics_events SET sending = 1 WHERE id = :id")
    suspend fun markAsSending(id: Long)

    @Query("UPDATE analytics_events SET sending = 0 WHERE id = :id")
    suspend fun markAsUnsent(id: Long)

    @Delete
    suspend fun delete(
        analyticsEventEntity: AnalyticsEventEntity
    )

    /**
     * Removes the limit lowest ids; with ids 1..10 and limit 3, rows 1, 2 and 3 go.
     */
    @Query("DELETE FROM analytics_events WHERE id IN (SELECT id FROM analytics_events ORDER BY id ASC LIMIT :limit)")
    suspend fun deleteOldest(
        limit: Int
    )

    @Query("SELECT count(*) FROM analytics_events WHERE sending = 0")
    suspend fun getUnsentCount(): Int

    @Query("SELECT * FROM analytics_events WHERE sending = 0 ORDER BY id LIMIT :limit")
    suspend fun getUnsent(limit: Int): List<AnalyticsEventEntity>

    @Query("SELECT * FROM analytics_events ORDER BY id LIMIT :limit")
    suspend fun getList(limit: Int): List<AnalyticsEventEntity>

    /**
     * Keeps only the maxSize highest ids; with ids 1..10 and maxSize 7, ids 1, 2 and 3 are
     * deleted.
     */
    @Query("DELETE FROM analytics_events WHERE id NOT IN (SELECT id FROM analytics_events ORDER BY id DESC LIMIT :maxSize)")
    suspend fun deleteTooLarge(maxSize: Int)

    @Query("SELECT * FROM analytics_events WHERE id = :id")
    suspend fun getById(id: Long): AnalyticsEventEntity
}
