/*
 * Contract whose single method returns a Flow of Unit for syncing AuthyToken data.
 */
package com.zendetra.authy.domain.token.use_case

import kotlinx.coroutines.flow.Flow

interface SyncAuthyTokenUseCase {
    fun syncAuthyTokens(): Flow<Unit>
}
