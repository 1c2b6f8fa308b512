/*
 * Contract for starting device risk telemetry and reading its telemetry id.
 */
package com.zendetra.authy.data.risk

interface DeviceRiskRepository {
    fun initializeTwilioRisk()

    suspend fun getStytchTelemetryId(): String
}
