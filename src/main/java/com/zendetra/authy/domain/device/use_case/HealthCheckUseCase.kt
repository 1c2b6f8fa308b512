package com.zendetra.authy.domain.device.use_case

import kotlinx.coroutines.flow.Flow

/**
 * Use case to manage the health check of a token
 */
interface HealthCheckUseCase {

    /**
     * Checks the provided Authy token
     *
     * @param deviceId The unique identifier of the device
     * @param tokenId The identifier of the token
     * @param tokenSecretSeed The secret seed of the token
     * @param usingAuthenticatedApiCall Indicates whether an authenticated API call should be used for the verification
     * @return A flow that emits events such as success or failure of the verification
     */
    suspend fun checkAuthyToken(
        deviceId: String?,
        tokenId: String?,
        tokenSecretSeed: String?,
        usingAuthenticatedApiCall: Boolean
    ): Flow<HealthCheckEvent>
}
