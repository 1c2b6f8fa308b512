/*
 * Encrypted storage analytics event whose level depends on its type; stackTrace goes to the DTO's
 * device section and dataSuffix to its app section, both non-null strings read straight from the
 * DTO.
 */
package com.zendetra.authy.models.analytics.events

class EncryptedStorageEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        // Only the two migration failure types get error level; every other type falls back to
        // info.
        when (type) {
            EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED,
            -> eventDTO.level = "error"

            else -> eventDTO.level = "info"
        }
    }

    var stackTrace: String
        get() = eventDTO.objects.device.stackTrace
        set(value) {
            eventDTO.objects.device.stackTrace = value
        }

    var dataSuffix: String
        get() = eventDTO.objects.app.dataSuffix
        set(value) {
            eventDTO.objects.app.dataSuffix = value
        }
}
