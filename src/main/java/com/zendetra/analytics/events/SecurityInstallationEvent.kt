/*
 * Builds an event that is always error-level, whatever event type it is given, and lets callers
 * attach an error message and whether the failure can be resolved.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class SecurityInstallationEvent(eventType: EventType): BaseEvent() {

    init {
        eventDTO.apply {
            event = eventType.getName()
            message = eventType.message
            level = "error"
        }
    }

    fun setError(error: String) {
        eventDTO.objects.device.errorMessage = error
    }

    fun setResolvable(resolvable: Boolean) {
        eventDTO.objects.device.securityInstallationErrorResolvable = resolvable
    }
}
