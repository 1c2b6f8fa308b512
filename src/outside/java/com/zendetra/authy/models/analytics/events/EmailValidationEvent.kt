/*
 * Email validation analytics event with an info level set at construction. All five properties are
 * nullable pass-throughs to the DTO's user section with no backing fields, so reads always reflect
 * the DTO's current values. Callers set only the ones they know; the rest keep the DTO's value.
 */
package com.zendetra.authy.models.analytics.events

class EmailValidationEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.name
        eventDTO.message = type.message
        eventDTO.level = "info"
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
