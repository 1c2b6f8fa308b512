/*
 * Contract for a migration flow that emits a count of tokens.
 */
package com.zendetra.authy.domain.tokens

import kotlinx.coroutines.flow.Flow

interface MigrateWeakEncryptedTokensUseCase {
    fun migrateToStrongerEncryption(): Flow<Int>
}
