/*
 * Contract whose single suspend method returns a Flow of SyncPassword values.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.domain.token.SyncPassword
import kotlinx.coroutines.flow.Flow

interface SyncPasswordUseCase {
    suspend fun syncPassword(): Flow<SyncPassword>
}
