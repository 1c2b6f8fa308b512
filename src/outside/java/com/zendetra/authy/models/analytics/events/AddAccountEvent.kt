/*
 * Add-account analytics event whose init fills name, message and info level from the type.
 */
package com.zendetra.authy.models.analytics.events

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class AddAccountEvent(type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * Setting this also writes it into the DTO's device section; the source-only annotation means
     * nothing checks the value at runtime.
     */
    @AddAccountSourceView
    var sourceView: String? = null
        set(value) {
            eventDTO.objects.device.sourceView = value
            field = value
        }

    companion object {
        const val TOKEN = "token"
        const val SETTINGS = "settings"

        @Retention(AnnotationRetention.SOURCE)
        annotation class AddAccountSourceView
    }
}
