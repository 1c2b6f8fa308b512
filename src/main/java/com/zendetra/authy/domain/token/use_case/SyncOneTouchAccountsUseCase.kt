/*
 * Contract whose single suspend method returns a Flow of Unit for syncOneTouchAccounts.
 */
package com.zendetra.authy.domain.token.use_case

import kotlinx.coroutines.flow.Flow

interface SyncOneTouchAccountsUseCase {
    suspend fun syncOneTouchAccounts(): Flow<Unit>
}
