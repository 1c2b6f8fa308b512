/*
 * Renews an access token, attaching a device telemetry id when the DEVICE_RISK feature flag is on.
 * invoke always fetches an integrity token first, then either requests the token directly or goes
 * through handleDeviceRisk. handleDeviceRisk looks up the telemetry id within a time limit, logs
 * any failure, and reports the lookup duration to attestation analytics. It then sends the request
 * with the id, or with null if the lookup failed.
 */
package com.zendetra.authy.domain.access_token

import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.MeasureDurationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.access_token.AccessTokenRepository
import com.zendetra.authy.data.risk.DeviceRiskRepository
import com.zendetra.authy.models.analytics.AttestationAnalyticsController
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.GetFeatureFlagEnabledUseCase
import com.zendetra.common.utils.Log
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout

/**
 * Upper bound for the telemetry id lookup in handleDeviceRisk: 10000 ms, which is ten seconds.
 */
private const val FETCH_RISK_RESULTS_TIMEOUT_MILLIS = 10000L // Milliseconds

internal class RenewAccessTokenUseCase @Inject constructor(
    private val getIntegrityTokenUseCase: GetIntegrityTokenUseCase,
    private val accessTokenRepository: AccessTokenRepository,
    private val deviceRiskRepository: DeviceRiskRepository,
    private val getDeviceRiskEnabledUseCase: GetFeatureFlagEnabledUseCase,
    private val attestationAnalyticsController: AttestationAnalyticsController
) {
    suspend operator fun invoke(): String = coroutineScope {
        // Fetched before the flag check, so both renewal paths send the integrity token.
        val integrityToken = getIntegrityTokenUseCase()

        val isDeviceRiskEnabled = getDeviceRiskEnabledUseCase(FeatureFlag.DEVICE_RISK)

        if (isDeviceRiskEnabled) {
            return@coroutineScope  handleDeviceRisk(integrityToken)
        } else {
            return@coroutineScope accessTokenRepository.requestNewAccessToken(integrityToken = integrityToken)
        }
    }

    private suspend fun handleDeviceRisk(integrityToken: String): String = coroutineScope {
        // Any failure while fetching the telemetry id yields null instead of failing the renewal
        val stytchTelemetryIdAsync = async {
            try {
                val startAt = System.currentTimeMillis()

                val stytchTelemetryId = try {
                    // When the limit passes, withTimeout throws TimeoutCancellationException. The
                    // inner catch logs and rethrows it, and the outer catch turns it into null.
                    withTimeout(FETCH_RISK_RESULTS_TIMEOUT_MILLIS) {
                        deviceRiskRepository.getStytchTelemetryId()
                    }
                } catch (ex: Throwable) {
                    Log.logException(GetStytchTelemetryIdException(ex))
                    throw ex
                }

                val endAt = System.currentTimeMillis()

                // Only reached when the lookup succeeds, so failed or timed-out lookups send no
                // duration event.
                trackDuration(endAt - startAt, MeasureDurationEvent.MeasureType.STYTCH_TELEMETRY_ID)

                stytchTelemetryId
            } catch (ex: Throwable) {
                null
            }
        }

        // The renewal request waits here until the telemetry lookup has finished or given up.
        val stytchTelemetryId = stytchTelemetryIdAsync.await()

        return@coroutineScope accessTokenRepository.requestNewAccessToken(
            integrityToken = integrityToken,
            stytchTelemetryId = stytchTelemetryId
        )
    }

    private fun trackDuration(duration: Long, measureType: MeasureDurationEvent.MeasureType) {
        // The as cast throws ClassCastException if the factory returns another event type for
        // MEASURE_DURATION.
        val durationEvent = EventFactory.createEvent(EventType.MEASURE_DURATION) as MeasureDurationEvent
        // The lookup is capped at 10000 ms, so the elapsed time fits in an Int.
        durationEvent.duration = duration.toInt()
        durationEvent.measureType = measureType

        attestationAnalyticsController.sendMeasureDurationEvent(durationEvent)
    }
}
