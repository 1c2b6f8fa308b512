package com.zendetra.analytics.sender

import android.database.sqlite.SQLiteFullException

import com.zendetra.analytics.AnalyticsLogger
import com.zendetra.analytics.events.AnalyticsEvent
import com.zendetra.database.dao.AnalyticsEventDao
import com.zendetra.database.entity.AnalyticsEventEntity
import com.google.gson.Gson

private const val MAX_EVENT_SIZE_BYTES = 15_000

class AnalyticsStorage(
    private val localDataSource: AnalyticsEventDao,
    private val gson: Gson,
    private val eventObfuscator: EventObfuscator,
    private val analyticsLogger: AnalyticsLogger
) {

    suspend fun save(event: AnalyticsEvent, isUserAuthenticated: Boolean): Long {
        val eventDataJson = gson.toJson(event.eventDTO)
        val obfuscatedEventData = eventObfuscator.obfuscate(eventDataJson)
        
        // Check if event is too large before attempting to store
        if (obfuscatedEventData.length > MAX_EVENT_SIZE_BYTES) {
            analyticsLogger.log("Analytics event too large (${obfuscatedEventData.length} bytes, max: $MAX_EVENT_SIZE_BYTES). Event type: ${event.javaClass.simpleName}. Discarding.")
            // -1 marks an event that was not stored; the database-full path returns it too.
            return -1L
        }
        
        // Only SQLiteFullException is caught here; other database errors reach the caller.
        return try {
            localDataSource.add(
                AnalyticsEventEntity(
                    data = obfuscatedEventData,
                    isUserAuthenticated = isUserAuthenticated
                )
            ).also {
                analyticsLogger.log("Analytics event stored. User authenticated: $isUserAuthenticated, json: $eventDataJson")
            }
        } catch (e: SQLiteFullException) {
            analyticsLogger.log("Database full when storing analytics event. Attempting cleanup and discarding event. Event type: ${event.javaClass.simpleName}")
            // Attempt to free up space by deleting large events
            handleDatabaseFull()
            -1L
        }
    }

    /**
     * Handles database full scenarios by cleaning up large events.
     */
    private suspend fun handleDatabaseFull() {
        // A cleanup failure is only logged, so save still returns -1 instead of throwing.
        try {
            // Delete events that exceed the maximum size limit
            localDataSource.deleteTooLarge(MAX_EVENT_SIZE_BYTES)
        } catch (e: Exception) {
            // If cleanup fails, log it but don't crash
            analyticsLogger.log("Failed to cleanup analytics database: ${e.message}")
        }
    }
}
