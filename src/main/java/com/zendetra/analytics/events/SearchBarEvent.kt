/*
 * Builds an info-level event from a given event type and lets callers record an app view mode on
 * its payload.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class SearchBarEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    fun setViewMode(viewMode: AccountEvent.ViewMode) {
        eventDTO.objects.app.viewMode = viewMode.getName()
    }
}
