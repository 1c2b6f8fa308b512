/*
 * Records a QR scan step at info level. Assigning errorName raises the level to error even when
 * the name is null, while scheme only stores its value in the app section.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class ScanQRCodeEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    var errorName: String?
        get() = eventDTO.objects.app.errorName
        set(errorName) {
            eventDTO.level = "error"
            eventDTO.objects.app.errorName = errorName
        }

    var scheme: String?
        get() = eventDTO.objects.app.scheme
        set(scheme) {
            eventDTO.objects.app.scheme = scheme
        }
}
