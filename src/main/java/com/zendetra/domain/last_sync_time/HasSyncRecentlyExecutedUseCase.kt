package com.zendetra.domain.last_sync_time

import com.zendetra.data.last_sync_time.LastSyncTimeRepository

import java.util.Date

import javax.inject.Inject

import kotlin.math.abs

const val MILLI_SECS_BETWEEN_EXECUTIONS = 30000L

/**
 * This use case is used to figure out if a sync has already run within the last
 * [MILLI_SECS_BETWEEN_EXECUTIONS]. If it has not, the given time is stored as the last sync time.
 */
class HasSyncRecentlyExecutedUseCase @Inject constructor(private val lastSyncTimeRepository: LastSyncTimeRepository) {
    operator fun invoke(now: Date = Date()): Boolean {
        val lastExecutionTime: Long = lastSyncTimeRepository.load()
        // abs lets a stored time later than now also count by its distance, and exactly 30000 ms
        // apart still counts as recent.
        val timeDifferenceInMilliseconds = abs(now.time - lastExecutionTime)
        return if (timeDifferenceInMilliseconds > MILLI_SECS_BETWEEN_EXECUTIONS) {
            // Saving only here stops repeated calls from sliding the window forward.
            lastSyncTimeRepository.save(now.time)
            false
        } else {
            true
        }
    }
}
