/*
 * Decryption attempt analytics event: init copies name and message from the type with an info
 * level. Each property is a pass-through to the DTO's device section with no local storage, so
 * reading returns whatever the DTO currently holds, including values set elsewhere on it.
 */
package com.zendetra.authy.models.analytics.events

class DecryptAttemptEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    var decryptionSuccessful: Boolean
        get() = eventDTO.objects.device.decryptionSuccessful
        set(value) {
            eventDTO.objects.device.decryptionSuccessful = value
        }

    var attempt: Int
        get() = eventDTO.objects.device.decryptionAttempt
        set(value) {
            eventDTO.objects.device.decryptionAttempt = value
        }

    var authenticatorTokensEncrypted: Int
        get() = eventDTO.objects.device.authenticatorTokensEncrypted
        set(value) {
            eventDTO.objects.device.authenticatorTokensEncrypted = value
        }
}
