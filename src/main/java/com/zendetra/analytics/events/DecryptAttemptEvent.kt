/*
 * Describes one decryption attempt as an info-level analytics event; its three properties are
 * views onto the device section of the EventDTO, so setting them changes what the event carries.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class DecryptAttemptEvent(
    val type: EventType
) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    /**
     * The type is inferred from the device field, so it follows that field's declaration.
     */
    var attempt
        get() = eventDTO.objects.device.decryptionAttempt
        set(value) {
            eventDTO.objects.device.decryptionAttempt = value
        }

    var authenticatorTokensEncrypted
        get() = eventDTO.objects.device.authenticatorTokensEncrypted
        set(value) {
            eventDTO.objects.device.authenticatorTokensEncrypted = value
        }

    var decryptionSuccessful: Boolean
        get() = eventDTO.objects.device.decryptionSuccessful
        set(value) {
            eventDTO.objects.device.decryptionSuccessful = value
        }

}
