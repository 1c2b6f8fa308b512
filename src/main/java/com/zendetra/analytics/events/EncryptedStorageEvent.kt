/*
 * Reports encrypted-storage activity named from its EventType, storing the stack trace under
 * device and the data suffix under app in the EventDTO.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class EncryptedStorageEvent(
    val type: EventType
) : BaseEvent() {
    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            // Only the two migration-failure types are logged at error level; every other type
            // falls to info.
            when (type) {
                EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED,
                EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED -> level = "error"

                else -> level = "info"
            }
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
