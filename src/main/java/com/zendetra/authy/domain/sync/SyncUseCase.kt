/*
 * Declares sync as a suspending call that returns a Flow of SyncEvent values for callers to
 * collect.
 */
package com.zendetra.authy.domain.sync

import kotlinx.coroutines.flow.Flow

interface SyncUseCase {
    suspend fun sync(): Flow<SyncEvent>
}
