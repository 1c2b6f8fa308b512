/*
 * Resets the stored last sync time by saving 0L through the repository, synchronously on the
 * caller's thread.
 */
package com.zendetra.domain.last_sync_time

import com.zendetra.data.last_sync_time.LastSyncTimeRepository
import javax.inject.Inject

class ClearSyncExecutionTimeUseCase @Inject constructor(
    private val lastSyncTimeRepository: LastSyncTimeRepository,
) {

    operator fun invoke() {
        lastSyncTimeRepository.save(0L)
    }
}
