/*
 * Contract for deciding on, recording and counting email validation reminder displays.
 */
package com.zendetra.authy.presentation.token

import kotlinx.coroutines.flow.Flow

interface EmailValidationReminderUseCase {
    fun isReminderToBeShown(): Flow<EmailValidationReminderState>
    fun onDialogShown()
    fun reminderShownCount(): Int
}
