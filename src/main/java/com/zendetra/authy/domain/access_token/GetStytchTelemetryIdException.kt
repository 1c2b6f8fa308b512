/*
 * Exception raised with its underlying cause when a Stytch telemetry ID cannot be obtained.
 */
package com.zendetra.authy.domain.access_token

class GetStytchTelemetryIdException(
    override val cause: Throwable,
) : Exception("Failed to get Stytch telemetry ID", cause)
