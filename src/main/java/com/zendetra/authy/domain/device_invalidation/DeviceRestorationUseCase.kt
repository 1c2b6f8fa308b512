/*
 * Contract mapping old and new account ids to the retained token count.
 */
package com.zendetra.authy.domain.device_invalidation

import kotlinx.coroutines.flow.Flow

interface DeviceRestorationUseCase {
    fun restoreUnuploadedTokens(oldAuthyId: String?, newAuthyId: String): Flow<Int?>
}
