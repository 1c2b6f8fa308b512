package com.zendetra.authy.domain.device.use_case

import kotlinx.coroutines.flow.Flow

/**
 * Use case to manage the downloading of RSA keys from the server.
 */
interface DownloadRsaKeyUseCase {

    /**
     * Configures the RSA key of this device.
     *
     * @return A flow that would fail if the configuration of the RSA key fails.
     */
    suspend fun configureRsaKey() : Flow<Unit>
}
