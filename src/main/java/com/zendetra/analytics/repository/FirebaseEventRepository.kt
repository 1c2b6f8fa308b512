/*
 * Forwards analytics events straight to Firebase, but only for event names on an allowed list.
 * Submission errors are wrapped and logged instead of being propagated.
 */
package com.zendetra.analytics.repository

import com.zendetra.analytics.FirebaseAnalyticsSubmissionException
import com.zendetra.analytics.events.AnalyticsEvent
import com.zendetra.analytics.sender.ExceptionLogger

class FirebaseEventRepository(
    private val firebaseAnalyticsController: FirebaseAnalyticsController,
    private val exceptionLogger: ExceptionLogger,
) : AnalyticsEventRepository {
    override suspend fun sendEvent(event: AnalyticsEvent) {
        // Events that fail the check are dropped without any error or log.
        if (canSendEvent(event)) {
            try {
                firebaseAnalyticsController.sendEvent(event.toFirebaseEvent())
            } catch (e: Exception) {
                exceptionLogger.logException(FirebaseAnalyticsSubmissionException(e))
            }
        }
    }

    override suspend fun canSendEvent(event: AnalyticsEvent): Boolean {
        // Matches the DTO's event name against each entry's event field; the rest of the DTO is
        // not compared.
        return nonAttestationEvents.any { it.event == event.eventDTO.event }
    }
}
