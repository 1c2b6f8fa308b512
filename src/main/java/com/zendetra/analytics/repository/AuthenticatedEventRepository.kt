/*
 * Sends events by persisting them first, then passing the returned ID to the sender to deliver now
 * or schedule for later.
 */
package com.zendetra.analytics.repository

import com.zendetra.analytics.events.AnalyticsEvent
import com.zendetra.analytics.sender.AnalyticsSender
import com.zendetra.analytics.sender.AnalyticsStorage

class AuthenticatedEventRepository(
    private val analyticsStorage: AnalyticsStorage,
    private val sendEventCapable: SendEventCapable,
    private val analyticsSender: AnalyticsSender
) : AnalyticsEventRepository {
    override suspend fun sendEvent(event: AnalyticsEvent) {
        val eventID = analyticsStorage.save(event, true)
        analyticsSender.sendEventOrSchedule(eventID)
    }

    /**
     * The event argument is ignored; the answer comes only from the shared capability check.
     */
    override suspend fun canSendEvent(event: AnalyticsEvent): Boolean = sendEventCapable.canSendEvent()
}
