/*
 * Persists email validation reminder state in shared preferences: two flags, a reminder count and
 * the time a reminder was last shown. Each value reads as false or 0 until it is written. Setters
 * use apply, so a later read in the same process sees the new value at once, while the write to
 * disk may lag.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences

class EmailValidationReminderStorage(private val sharedPreferences: SharedPreferences) {
  companion object {
    const val EMAIL_VALIDATION_PREFS_NAME = "com.zendetra.authy.authy_email_validation_state"
    const val EMAIL_VALIDATION_SKIPPED_KEY = "com.zendetra.authy.email_validation_skipped"
    const val EMAIL_VALIDATION_DIALOG_TO_BE_SHOWN_KEY = "com.zendetra.authy.email_validation_dialog_to_be_shown"
    const val EMAIL_VALIDATION_REMINDER_COUNT_KEY = "com.zendetra.authy.email_validation_reminder_count"
    const val EMAIL_VALIDATION_REMINDER_SHOWN_TIME_KEY = "com.zendetra.authy.email_validation_reminder_shown_time"
  }

  var isEmailValidationSkipped: Boolean
    get() = sharedPreferences.getBoolean(EMAIL_VALIDATION_SKIPPED_KEY, false)
    set(value) = sharedPreferences.edit().putBoolean(EMAIL_VALIDATION_SKIPPED_KEY, value).apply()

  var isEmailValidationDialogToBeShown: Boolean
    get() = sharedPreferences.getBoolean(EMAIL_VALIDATION_DIALOG_TO_BE_SHOWN_KEY, false)
    set(value) = sharedPreferences.edit().putBoolean(EMAIL_VALIDATION_DIALOG_TO_BE_SHOWN_KEY, value).apply()

  /**
   * There is no increment here; the count changes only through setEmailValidationReminderCount.
   */
  fun reminderCount(): Int {
    return sharedPreferences.getInt(EMAIL_VALIDATION_REMINDER_COUNT_KEY, 0)
  }

  fun setEmailValidationReminderCount(count: Int) {
    sharedPreferences.edit().putInt(EMAIL_VALIDATION_REMINDER_COUNT_KEY, count).apply()
  }

  fun getEmailValidationReminderShownTime(): Long {
    // Reads 0 when nothing was stored, unlike the -1 sentinel used by the other time fields in
    // these storages.
    return sharedPreferences.getLong(EMAIL_VALIDATION_REMINDER_SHOWN_TIME_KEY, 0)
  }

  fun setEmailValidationReminderShownTime(shownTime: Long) {
    sharedPreferences.edit().putLong(EMAIL_VALIDATION_REMINDER_SHOWN_TIME_KEY, shownTime).apply()
  }
}
