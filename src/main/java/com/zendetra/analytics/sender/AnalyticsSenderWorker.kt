/*
 * A background job that trims the unsent analytics queue, then fetches unsent events in batches
 * and passes each one to the sender. It stops when a fetch returns nothing or a send fails. A
 * failed send makes WorkManager retry the job. The context sets the dependencies when the worker
 * is built.
 */
package com.zendetra.analytics.sender

import android.content.Context
import android.database.sqlite.SQLiteBlobTooBigException
import android.database.sqlite.SQLiteFullException
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zendetra.common.utils.Log
import com.zendetra.database.dao.AnalyticsEventDao
import javax.inject.Inject

private const val UNSENT_BATCH = 15
/**
 * Cap on unsent events, applied before any sending; for example, 250 unsent events leads to
 * deleteOldest(50).
 */
private const val MAX_UNSENT_EVENTS = 200

class AnalyticsSenderWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var analyticsSender: AnalyticsSender

    @Inject
    lateinit var localDataSource: AnalyticsEventDao

    /**
     * This runs only if the context implements AnalyticsSenderInjectable; otherwise both lateinit
     * fields stay unset and doWork throws UninitializedPropertyAccessException.
     */
    init {
        (context as? AnalyticsSenderInjectable)?.inject(this)
    }

    override suspend fun doWork(): Result {
        cleanupExcessEvents()

        // Robust loop to ensure we don't drop events if count > batch size
        var shouldRetry = false
        var events = localDataSource.getUnsent(UNSENT_BATCH)
        while (events.isNotEmpty() && !shouldRetry) {
            for (event in events) {
                // A failure doesn't stop the current batch; it only skips the next fetch.
                val success = analyticsSender.sendEvent(event)
                if (!success) {
                    shouldRetry = true
                }
            }
            if (!shouldRetry) {
                events = localDataSource.getUnsent(UNSENT_BATCH)
            }
        }

        return if (shouldRetry) {
            Result.retry()
        } else {
            Result.success()
        }
    }

    private suspend fun cleanupExcessEvents() {
        try {
            val currentCount = localDataSource.getUnsentCount()
            if (currentCount > MAX_UNSENT_EVENTS) {
                val eventsToDelete = currentCount - MAX_UNSENT_EVENTS
                Log.logException(
                    Exception(
                        "Analytics queue exceeded limit: $currentCount events found " +
                        "(max: $MAX_UNSENT_EVENTS). Deleting $eventsToDelete oldest events " +
                        "to prevent CursorWindow overflow."
                    )
                )
                localDataSource.deleteOldest(eventsToDelete)
            }
        } catch (e: SQLiteBlobTooBigException) {
            Log.logException(Exception("SQLiteBlobTooBigException during cleanup. Deleting events to recover.", e))
            recoverFromDatabaseError()
        } catch (e: SQLiteFullException) {
            Log.logException(Exception("SQLiteFullException during cleanup. Database full, attempting aggressive cleanup.", e))
            recoverFromDatabaseError()
        }
    }

    private suspend fun recoverFromDatabaseError() {
        try {
            // A fixed count, whatever the queue size. Errors are logged and swallowed, so sending
            // still runs.
            localDataSource.deleteOldest(100)
        } catch (cleanupError: Exception) {
            Log.logException(Exception("Failed to recover from database error", cleanupError))
        }
    }
}
