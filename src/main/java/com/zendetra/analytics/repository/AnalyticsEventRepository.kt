/*
 * Contract for delivering an analytics event and checking beforehand whether it can be sent.
 */
package com.zendetra.analytics.repository

import com.zendetra.analytics.events.AnalyticsEvent

interface AnalyticsEventRepository {
    suspend fun sendEvent(event: AnalyticsEvent)
    suspend fun canSendEvent(event: AnalyticsEvent): Boolean
}
