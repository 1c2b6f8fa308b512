/*
 * Records a link button click at info level. Setting linkType copies the value into the device
 * section of the payload.
 */
package com.zendetra.analytics.events

import androidx.annotation.StringDef
import com.zendetra.analytics.events.models.EventType

class LinkButtonEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    /**
     * The initializer does not run the setter, so the payload gets no link type, not even UNKNOWN,
     * until a value is assigned.
     */
    @LinkType
    var linkType: String = UNKNOWN
        set(@LinkType value) {
            eventDTO.objects.device.linkType = value
            field = value
        }

    companion object {
        const val FORGOT_PASSWORD = "forgot_password"
        const val FORGOT_PIN = "forgot_pin"
        const val TERMS_OF_SERVICE = "terms_of_service"
        const val UNKNOWN = "unknown"

        /**
         * Lint limits linkType to these four constants. With source retention, nothing checks the
         * value at runtime.
         */
        @StringDef(
            FORGOT_PASSWORD,
            FORGOT_PIN,
            TERMS_OF_SERVICE,
            UNKNOWN
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class LinkType
    }
}
