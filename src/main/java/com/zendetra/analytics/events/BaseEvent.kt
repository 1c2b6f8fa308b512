/*
 * Each event owns one EventDTO, created here, exposed by getEventDTO().
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventDTO

abstract class BaseEvent : AnalyticsEvent {

    private val eventDTO = EventDTO()

    override fun getEventDTO() = eventDTO
}
