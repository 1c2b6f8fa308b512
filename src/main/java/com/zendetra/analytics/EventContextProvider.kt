/*
 * Contract for attaching five kinds of context to an AnalyticsEvent it is given, returning
 * nothing; only addAccountContext suspends and needs a coroutine.
 */
package com.zendetra.analytics

import com.zendetra.analytics.events.AnalyticsEvent

interface EventContextProvider {

    fun addDeviceContext(event: AnalyticsEvent)

    fun addNotificationChannelsContext(event: AnalyticsEvent)

    fun addEnabledFeatureFlags(event: AnalyticsEvent)

    fun addUserContext(event: AnalyticsEvent)

    suspend fun addAccountContext(event: AnalyticsEvent)
}
