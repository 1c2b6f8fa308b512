/*
 * Builds an add-account info-level event from its EventType; sourceView keeps its value in a
 * backing field and also writes it into the device section, so after a set both hold the same
 * string.
 */
package com.zendetra.analytics.events

import androidx.annotation.StringDef
import com.zendetra.analytics.events.models.EventType

class AddAccountEvent(type: EventType) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    @AddAccountSourceView
    var sourceView: String? = null
        set(value) {
            eventDTO.objects.device.sourceView = value
            field = value
        }

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(TOKEN, SETTINGS)
        annotation class AddAccountSourceView
        const val TOKEN = "token"
        const val SETTINGS = "settings"
    }
}
