/*
 * An info-level analytics event whose name and message come from its EventType.
 */
package com.zendetra.authy.models.analytics.events

class InAppUpdateEvent(val type: EventType) : BaseEvent() {
    init {
        this.eventDTO.event = type.getName()
        this.eventDTO.message = type.message
        this.eventDTO.level = "info"
    }
}
