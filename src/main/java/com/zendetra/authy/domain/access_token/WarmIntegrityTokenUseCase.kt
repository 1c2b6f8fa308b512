/*
 * Warms up the device integrity token provider once per instance and reports the outcome as an
 * analytics event. The first call to invoke takes the mutex, starts performWarmUp on the injected
 * dispatcher, then sets hasWarmedUp. Later calls see the flag and return at once. Exceptions from
 * the provider are caught inside the launched block, so the flag is set after a failed warm-up
 * too, and this instance does not try again.
 */
package com.zendetra.authy.domain.access_token

import com.zendetra.analytics.events.AttestationEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager
import com.zendetra.authy.models.analytics.AttestationAnalyticsController
import com.zendetra.common.utils.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Use case dedicated to the informational warm-up of the Google integrity token.
 */
class WarmIntegrityTokenUseCase(
    private val deviceAttestationManager: DeviceAttestationManager,
    private val attestationAnalyticsController: AttestationAnalyticsController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Guards the check-and-set of hasWarmedUp so that concurrent callers cannot both start a
     * warm-up.
     */
    private val mutex = Mutex()
    private var hasWarmedUp = false

    /**
     * Warms up the integrity token provider in the background.
     * Safe to call from multiple places concurrently; the warm-up is started only once.
     */
    suspend operator fun invoke() {
        // This read is outside the lock, so once the flag is true, callers return without waiting
        // on the mutex.
        if (hasWarmedUp) return
        mutex.withLock {
            // Checked again under the lock: a caller that queued on the mutex while another caller
            // ran the warm-up finds the flag already set and does nothing.
            if (!hasWarmedUp) {
                performWarmUp()
                hasWarmedUp = true
            }
        }
    }

    private suspend fun performWarmUp() {
        dispatcher.launch {
            val attestationEvent =
                EventFactory.createEvent(EventType.ATTESTATION_WARMS_UP_RESULT) as AttestationEvent
            // Any Exception is recorded on the event as a failure with its message rather than
            // propagated, so the event is sent in both cases.
            try {
                deviceAttestationManager.prepareIntegrityTokenProvider()
                attestationEvent.attestationSucceeded = true
            } catch (e: Exception) {
                attestationEvent.attestationSucceeded = false
                attestationEvent.attestationError = e.message
            }

            attestationAnalyticsController.sendAttestationEvent(attestationEvent)
        }
    }
}
