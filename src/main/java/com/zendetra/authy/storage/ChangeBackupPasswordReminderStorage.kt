/*
 * Persists the remaining session count for the change-backup-password reminder in shared
 * preferences. It reads 0 when unset, and the setter stores any value exactly as given.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences

class ChangeBackupPasswordReminderStorage(private val sharedPreferences: SharedPreferences) {
  companion object {
    const val CHANGE_BACKUP_PASSWORD_REMINDER_PREFS_NAME = "com.zendetra.authy.change_backup_password_reminder"
    private const val CHANGE_BACKUP_PASSWORD_SESSION_COUNT_KEY = "com.zendetra.authy.change_backup_password_session_count"
  }

  var remainingSessionCount: Int
    get() = sharedPreferences.getInt(CHANGE_BACKUP_PASSWORD_SESSION_COUNT_KEY, 0)
    set(value) = sharedPreferences.edit().putInt(CHANGE_BACKUP_PASSWORD_SESSION_COUNT_KEY, value).apply()
}
