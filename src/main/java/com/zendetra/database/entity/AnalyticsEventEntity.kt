/*
 * One queued analytics row: id 0 lets Room assign the next id on insert, and sending starts false
 * so new rows count as unsent.
 */
package com.zendetra.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ANALYTICS_EVENT_TABLE_NAME)
data class AnalyticsEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val data: String,
    val isUserAuthenticated: Boolean,
    val sending: Boolean = false
)
