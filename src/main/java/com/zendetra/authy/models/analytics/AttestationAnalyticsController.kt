/*
 * Forwards attestation, duration and error events to an AnalyticsController held in a Dagger Lazy,
 * so the controller is only created when the first event is sent.
 */
package com.zendetra.authy.models.analytics

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AttestationEvent
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.MeasureDurationEvent

import javax.inject.Inject

/**
 * Each method calls get() on every send, and Dagger's Lazy returns the same instance after the
 * first call.
 */
class AttestationAnalyticsController @Inject constructor(private val analyticsController: dagger.Lazy<AnalyticsController>) {
    fun sendAttestationEvent(attestationEvent: AttestationEvent) {
        analyticsController.get().sendAttestationEvent(attestationEvent)
    }

    fun sendMeasureDurationEvent(event: MeasureDurationEvent) {
        analyticsController.get().sendMeasureDurationEvent(event)
    }

    fun sendErrorEvent(errorEvent: ErrorEvent) {
        analyticsController.get().sendErrorEvent(errorEvent)
    }
}
