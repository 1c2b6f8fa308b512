/*
 * Builds an in-app update event whose name and message come from its type, at info level.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class InAppUpdateEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }
}
