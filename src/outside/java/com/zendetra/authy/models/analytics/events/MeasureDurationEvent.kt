/*
 * An info-level analytics event that holds a duration and a measurement kind, both stored directly
 * in the event's device data.
 */
package com.zendetra.authy.models.analytics.events

class MeasureDurationEvent(type: EventType): BaseEvent() {
    init {
        this.eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    var duration: Int?
        get() = eventDTO.objects.device.measureDuration
        set(duration) { eventDTO.objects.device.measureDuration = duration }


    /**
     * Stored as the enum name, e.g. "FETCH_INTEGRITY_TOKEN". Reading it before it is set throws
     * IllegalStateException, and a stored name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    var measureType: MeasureType
        get() = MeasureType.valueOf(eventDTO.objects.device.measureType ?: throw IllegalStateException("MeasureType is not set or invalid"))
        set(measureType) { eventDTO.objects.device.measureType = measureType.name }

    enum class MeasureType {
        FETCH_INTEGRITY_TOKEN,
        SARDINE_SUBMIT_DATA,
        FINGERPRINT_FETCH_REQUEST_ID,
    }
}
