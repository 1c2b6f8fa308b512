/*
 * Attestation analytics event whose init sets name, message and info level from the type; both
 * properties have no backing field and read and write the DTO's device section directly.
 */
package com.zendetra.authy.models.analytics.events

class AttestationEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        eventDTO.level = "info"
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
