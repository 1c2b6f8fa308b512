package com.zendetra.authy.domain.tokens

import kotlinx.coroutines.flow.Flow

/**
 * The implementation's flows emit a single Unit once the deletion finishes.
 */
interface DeleteTokensUseCase {
    /**
     * Deletes all the tokens from the phone.
     * Tokens backed up and not backed up are removed.
     * One Touch accounts are also removed.
     */
    fun deleteAll(): Flow<Unit>

    /**
     * Deletes all the backed up tokens from the phone.
     * One Touch accounts are also removed.
     */
    fun deleteBackedUp(): Flow<Unit>
}
