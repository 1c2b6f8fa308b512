/*
 * Sends an analytics event through up to two channels. The event goes to Firebase when the
 * Firebase repository accepts it. It is then always saved to AnalyticsStorage. Its local row id is
 * passed to AnalyticsSender only if the token provider reports that a token can be available.
 */
package com.zendetra.analytics.repository

import com.zendetra.analytics.events.AnalyticsEvent
import com.zendetra.analytics.sender.AnalyticsSender
import com.zendetra.analytics.sender.AnalyticsStorage

class NonAuthenticatedEventRepository(
    private val firebaseEventRepository: FirebaseEventRepository,
    private val accessTokenProvider: AccessTokenProvider,
    private val analyticsStorage: AnalyticsStorage,
    private val analyticsSender: AnalyticsSender,
) : AnalyticsEventRepository {

    override suspend fun sendEvent(event: AnalyticsEvent) {
        if (firebaseEventRepository.canSendEvent(event)) {
            firebaseEventRepository.sendEvent(event)
        }
        val localRowId = analyticsStorage.save(event, false)
        if (!accessTokenProvider.canBeAvailable()) {
            return
        }
        analyticsSender.sendEventOrSchedule(localRowId)
    }

    /**
     * Returns true if Firebase accepts the event. Otherwise, when a token can be available, it
     * returns true only if the event name matches an entry in nonAuthenticatedEvents.
     */
    override suspend fun canSendEvent(event: AnalyticsEvent): Boolean =
        if (firebaseEventRepository.canSendEvent(event)) {
            true
        } else if (!accessTokenProvider.canBeAvailable()) {
            false
        } else {
            val eventType = event.eventDTO.event
            nonAuthenticatedEvents.any { it.event == eventType }
        }

}
