/*
 * Result of a reminder check: either no reminder, or a reminder carrying the contact details and
 * user id to show.
 */
package com.zendetra.authy.presentation.token

sealed class EmailValidationReminderState {
    object ShouldNotShow : EmailValidationReminderState()
    data class ShouldShow(
        val email: String,
        val countryCode: String,
        val phone: String,
        val userId: String
    ) : EmailValidationReminderState()
}
