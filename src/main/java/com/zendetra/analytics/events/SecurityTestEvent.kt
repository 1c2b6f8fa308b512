/*
 * Builds an info-level event that reports three true/false test outcomes, with each property
 * setter copying its value into the device payload.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class SecurityTestEvent(val type: EventType): BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * Getters read the local backing field, not eventDTO, so a flag never assigned here reads
     * false even if the payload was changed some other way.
     */
    var testEncrypt: Boolean = false
        set(value) {
            field = value
            eventDTO.objects.device.testEncrypt = field
        }

    var testSign: Boolean = false
        set(value) {
            field = value
            eventDTO.objects.device.testSign = field
        }

    var testPreferences: Boolean = false
        set(value) {
            field = value
            eventDTO.objects.device.testPreferences = field
        }
}
