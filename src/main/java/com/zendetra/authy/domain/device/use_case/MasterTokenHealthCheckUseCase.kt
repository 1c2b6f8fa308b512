package com.zendetra.authy.domain.device.use_case

/**
 * Use case to perform the routine to check that the masterToken is still valid.
 */
interface MasterTokenHealthCheckUseCase {

    /**
     * Declared suspend, so it must run from a coroutine.
     */
    suspend fun performHealthCheck(force: Boolean)
}
