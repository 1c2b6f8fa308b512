/*
 * An info-level analytics event for link clicks, whose linkType property mirrors one of the link
 * kinds listed in LinkType into the event's device data.
 */
package com.zendetra.authy.models.analytics.events

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class LinkButtonEvent(val type: EventType) : BaseEvent() {

    /**
     * The UNKNOWN initializer sets only the backing field and skips the setter, so the DTO's
     * linkType stays unset until this property is assigned.
     */
    @LinkType
    var linkType: String = UNKNOWN
        set(linkType) {
            this.eventDTO.objects.device.linkType = linkType
            field = linkType
        }

    init {
        this.eventDTO.event = type.getName()
        this.eventDTO.message = type.message
        this.eventDTO.level = "info"
    }

    companion object {
        const val TERMS_OF_SERVICE = "terms_of_service"
        const val FORGOT_PIN = "forgot_pin"
        const val FORGOT_PASSWORD = "forgot_password"
        const val UNKNOWN = "unknown"

        @Retention(AnnotationRetention.SOURCE)
        @StringDef(TERMS_OF_SERVICE, FORGOT_PIN, FORGOT_PASSWORD, UNKNOWN)
        annotation class LinkType
    }
}
