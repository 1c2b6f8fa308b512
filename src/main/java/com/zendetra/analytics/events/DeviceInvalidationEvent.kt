/*
 * Reports a device invalidation as an info-level event built from its EventType. The cause goes
 * into the device section, while the token counts and same-account flag go into the user section
 * of the shared EventDTO; the properties keep no copies.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class DeviceInvalidationEvent(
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
     * Stored under device, unlike the other three properties, which go under user.
     */
    var invalidationCause: String?
        get() = eventDTO.objects.device.invalidationCause
        set(value) {
            eventDTO.objects.device.invalidationCause = value
        }

    var unuploadedAuthenticatorTokensCount: Int?
        get() = eventDTO.objects.user.unuploadedAuthenticatorTokensCount
        set(value) {
            eventDTO.objects.user.unuploadedAuthenticatorTokensCount = value
        }

    var isLoggedInWithSameAccount: Boolean?
        get() = eventDTO.objects.user.loggedInWithSameAccount
        set(value) {
            eventDTO.objects.user.loggedInWithSameAccount = value
        }

    var restoredAuthenticatorTokensCount: Int?
        get() = eventDTO.objects.user.restoredAuthenticatorTokensCount
        set(value) {
            eventDTO.objects.user.restoredAuthenticatorTokensCount = value
        }
}
