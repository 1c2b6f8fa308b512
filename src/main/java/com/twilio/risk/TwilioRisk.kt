package com.twilio.risk

import android.app.Application
import com.fingerprintjs.android.fpjs_pro.Configuration
import com.fingerprintjs.android.fpjs_pro.FingerprintJSFactory
import com.twilio.risk.provider.fingerprint.API_KEY
import com.twilio.risk.provider.fingerprint.FingerprintRiskProvider
import com.twilio.risk.provider.fingerprint.FingerprintRiskProviderImpl
import com.twilio.risk.provider.sardine.MobileIntelligenceWrapperImpl
import com.twilio.risk.provider.sardine.SardineRiskProvider
import com.twilio.risk.provider.sardine.SardineRiskProviderImpl

/**
 * Entry point of the device risk library. The telemetry id is the request id of a device
 * identification made by the Fingerprint provider; focus changes go to the Sardine provider.
 */
class TwilioRisk internal constructor(
    private val fingerprintRiskProvider: FingerprintRiskProvider,
    private val sardineRiskProvider: SardineRiskProvider,
) {
    val isStytchInitialized: Boolean
        get() = fingerprintRiskProvider.isInitialized()

    fun initializeStytch() {
        fingerprintRiskProvider.initialize()
    }

    /**
     * @throws IllegalStateException if [initializeStytch] has not been called or the identification fails
     */
    suspend fun getStytchTelemetryId(): String = fingerprintRiskProvider.getRequestId()

    fun trackFocusChange(field: String, hasFocus: Boolean) {
        sardineRiskProvider.trackFocusChange(field, hasFocus)
    }

    companion object {
        fun create(application: Application): TwilioRisk = TwilioRisk(
            FingerprintRiskProviderImpl(FingerprintJSFactory(application), Configuration(API_KEY)),
            SardineRiskProviderImpl(MobileIntelligenceWrapperImpl(application)),
        )
    }
}
