/*
 * Carries a timing measurement at info level. Its duration and measureType properties hold no
 * state of their own; they read and write the device section of the payload, so a value set here
 * appears there directly.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class MeasureDurationEvent(type: EventType) : BaseEvent() {
    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    var duration: Int?
        get() = eventDTO.objects.device.measureDuration
        set(duration) {
            eventDTO.objects.device.measureDuration = duration
        }

    var measureType: MeasureType
        get() {
            // Parses the stored name back into the enum. checkNotNull throws IllegalStateException
            // when nothing was stored, and valueOf throws for any name that matches no constant.
            val measureType = eventDTO.objects.device.measureType?.let {
                MeasureType.valueOf(it)
            }
            checkNotNull(measureType) { "MeasureType is not set or invalid" }
            return measureType
        }
        set(measureType) {
            eventDTO.objects.device.measureType = measureType.name
        }

    enum class MeasureType {
        FETCH_INTEGRITY_TOKEN,
        STYTCH_TELEMETRY_ID
    }
}
