/*
 * Records a button click as an info-level event named and described by its EventType.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class ButtonClickEvent(
    val type: EventType
) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }
}
