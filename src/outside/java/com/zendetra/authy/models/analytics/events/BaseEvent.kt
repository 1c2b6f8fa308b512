/*
 * Gives each subclass instance its own new EventDTO to fill in.
 */
package com.zendetra.authy.models.analytics.events

abstract class BaseEvent : AnalyticsEvent {
    override val eventDTO: EventDTO = EventDTO()
}
