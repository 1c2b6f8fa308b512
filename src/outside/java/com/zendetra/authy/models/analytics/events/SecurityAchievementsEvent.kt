/*
 * Analytics event whose type sets the event name, message and info level at construction. The two
 * setters also copy their values into the DTO's device section.
 */
package com.zendetra.authy.models.analytics.events

class SecurityAchievementsEvent(val type: EventType) : BaseEvent() {
    var achievementName: String? = null
        set(value) {
            eventDTO.objects.device.achievementName = value
            field = value
        }
    var socialMedia: String? = null
        set(value) {
            eventDTO.objects.device.socialMedia = value
            field = value
        }

    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
