package com.zendetra.authy.domain.device.use_case

/**
 * Represents events that can be emitted during the health check process
 */
sealed interface HealthCheckEvent {

    /**
     * Indicates that the health check was successfully completed and the token is verified.
     */
    object HealthCheckVerified : HealthCheckEvent

    /**
     * Indicates that an error occurred during the health check process.
     */
    data class HealthCheckVerificationError(val exception: Throwable) : HealthCheckEvent
}
