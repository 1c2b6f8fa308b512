/*
 * Captures an email validation step as an info-level analytics event built from its EventType.
 * Every property forwards to the user section of the shared EventDTO and keeps no value itself, so
 * a read returns whatever that section holds.
 */
package com.zendetra.analytics.events

import com.zendetra.analytics.events.models.EventType

class EmailValidationEvent(
    val type: EventType

) : BaseEvent() {

    init {
        eventDTO.apply {
            event = type.getName()
            message = type.message
            level = "info"
        }
    }

    var countryCode: String?
        get() = eventDTO.objects.user.countryCode
        set(value) {
            eventDTO.objects.user.countryCode = value
        }

    var newUser: Boolean?
        get() = eventDTO.objects.user.new
        set(value) {
            eventDTO.objects.user.new = value
        }

    var hasStartedFromReminder: Boolean?
        get() = eventDTO.objects.user.hasStartedFromReminder
        set(value) {
            eventDTO.objects.user.hasStartedFromReminder = value
        }

    /**
     * Counts stay nullable, so an unset count is passed through to the DTO as null.
     */
    var resendEmailOtpCount: Int?
        get() = eventDTO.objects.user.resendEmailOtpCount
        set(value) {
            eventDTO.objects.user.resendEmailOtpCount = value
        }

    var emailReminderShownCount: Int?
        get() = eventDTO.objects.user.emailReminderShownCount
        set(value) {
            eventDTO.objects.user.emailReminderShownCount = value
        }
}
