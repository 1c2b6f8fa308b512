/*
 * Requests a device integrity token from DeviceAttestationManager and suspends the caller until a
 * result is ready. If anything throws, or the one-minute timeout runs out, the caller gets an
 * empty string instead. Each attempt sends an attestation analytics event marked as succeeded or
 * failed, with the error message on failure. A successful fetch also reports its duration as a
 * FETCH_INTEGRITY_TOKEN measurement.
 */
package com.zendetra.authy.domain.access_token

import com.zendetra.analytics.events.AttestationEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.MeasureDurationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager
import com.zendetra.authy.models.analytics.AttestationAnalyticsController
import com.zendetra.common.utils.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * One minute, covering both the token request and the success report; running past it counts as a
 * failure.
 */
private const val FETCH_INTEGRITY_TOKEN_TIMEOUT_MILLIS = 60 * 1000L

class GetIntegrityTokenUseCase constructor(
    private val deviceAttestationManager: DeviceAttestationManager,
    private val attestationAnalyticsController: AttestationAnalyticsController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(): String {
        // The caller stays suspended while the launched block does the work, and only cont.resume
        // ends the wait.
        return suspendCancellableCoroutine { cont ->
            dispatcher.launch {
                val event = EventFactory.createEvent(
                    EventType.ATTESTATION_REQUEST_INTEGRITY_TOKEN_RESULT
                ) as AttestationEvent
                try {
                    val measureDurationStartTime = System.currentTimeMillis()
                    try {
                        // On timeout, withTimeout throws, which lands in the catch below; that
                        // catch reports the failure and rethrows.
                        withTimeout(FETCH_INTEGRITY_TOKEN_TIMEOUT_MILLIS) {
                            val integrityToken = deviceAttestationManager.requestIntegrityToken()
                            event.attestationSucceeded = true
                            attestationAnalyticsController.sendAttestationEvent(event)
                            cont.resume(integrityToken)
                        }
                    } catch (t: Throwable) {
                        event.attestationSucceeded = false
                        event.attestationError = t.message
                        attestationAnalyticsController.sendAttestationEvent(event)
                        // Rethrowing skips the duration event, so only successful fetches are
                        // timed, and passes control to the outer catch.
                        throw t
                    }
                    val duration = System.currentTimeMillis() - measureDurationStartTime
                    val durationEvent = EventFactory.createEvent(
                        EventType.MEASURE_DURATION
                    ) as MeasureDurationEvent
                    durationEvent.duration = duration.toInt()
                    durationEvent.measureType = MeasureDurationEvent.MeasureType.FETCH_INTEGRITY_TOKEN
                    attestationAnalyticsController.sendMeasureDurationEvent(durationEvent)
                    return@launch
                } catch (t: Throwable) {
                    // Any failure falls back to an empty token below
                }
                // Reached only when something above threw; the empty string tells callers that no
                // token was obtained.
                cont.resume("")
            }
        }
    }
}
