/*
 * Wraps an attestation outcome in an info-level analytics event named from its EventType; both
 * properties hold no state of their own and read and write the device section of the shared
 * EventDTO.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class AttestationEvent(
    val type: EventType
) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    var attestationSucceeded: Boolean
        get() = eventDTO.objects.device.attestationSucceeded
        set(value) {
            eventDTO.objects.device.attestationSucceeded = value
        }

    var attestationError: String?
        get() = eventDTO.objects.device.attestationError
        set(value) {
            eventDTO.objects.device.attestationError = value
        }

}
