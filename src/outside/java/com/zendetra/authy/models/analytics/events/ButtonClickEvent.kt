/*
 * Button click analytics event carrying only the type's name, message and info level.
 */
package com.zendetra.authy.models.analytics.events

class ButtonClickEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
