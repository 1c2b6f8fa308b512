/*
 * Device invalidation analytics event with an info level set at construction. The cause is written
 * to the DTO's device section, while the three nullable figures go to its user section. No
 * property stores a value locally, so each read returns what the DTO holds, and an unset property
 * reads back the DTO's own value.
 */
package com.zendetra.authy.models.analytics.events

class DeviceInvalidationEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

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
