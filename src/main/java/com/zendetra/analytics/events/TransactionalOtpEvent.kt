/*
 * Builds an info-level event that carries a view type and an app id in its app payload, and turns
 * error-level once an error name is set.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class TransactionalOtpEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    var errorName: String?
        get() = eventDTO.objects.app.errorName
        set(value) {
            // Any assignment, even null, switches the level to "error", and nothing in this class
            // sets it back to "info".
            eventDTO.level = "error"
            eventDTO.objects.app.errorName = value
        }

    var viewType: String?
        get() = eventDTO.objects.app.viewType
        set(value) {
            eventDTO.objects.app.viewType = value
        }

    var appId: String
        get() = eventDTO.objects.app.id
        set(value) {
            eventDTO.objects.app.id = value
        }
}
