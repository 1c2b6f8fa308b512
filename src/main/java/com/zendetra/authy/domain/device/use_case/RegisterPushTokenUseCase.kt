package com.zendetra.authy.domain.device.use_case

import kotlinx.coroutines.flow.Flow

/**
 * Use case to manage the registration of the push device token into the Authy Server
 */
interface RegisterPushTokenUseCase {

    /**
     * It will try to register the device push token in Authy servers
     */
    suspend fun registerPushToken() : Flow<Unit>
}
