/*
 * Wraps TwilioRisk: it starts Stytch only when Stytch reports it is not initialized, and suspends
 * while the telemetry id is fetched.
 */
package com.zendetra.authy.data.risk

import com.twilio.risk.TwilioRisk

class DeviceRiskRepositoryImpl(
    private val twilioRisk: TwilioRisk
) : DeviceRiskRepository {

    override fun initializeTwilioRisk() {
        if (twilioRisk.isStytchInitialized.not()) {
            twilioRisk.initializeStytch()
        }
    }

    override suspend fun getStytchTelemetryId(): String {
        return twilioRisk.getStytchTelemetryId()
    }
}
