/*
 * Tracks the enable-backup reminder in shared preferences: how often it was shown, when it was
 * last shown, and a flag that stops it.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences

private const val ENABLE_BACKUP_REMINDER_STOPPED = "enable_backup_reminder_stopped"
private const val ENABLE_BACKUP_REMINDER_SHOWN_COUNT = "enable_backup_reminder_shown_count"
private const val ENABLE_BACKUP_REMINDER_SHOWN_TIME = "enable_backup_reminder_shown_time"

class EnableBackupReminderStorage(private val sharedPreferences: SharedPreferences) {
  companion object {
    const val ENABLE_BACKUP_REMINDER_PREFS_NAME = "com.zendetra.authy.enable_backup_reminder"
    const val INVALID_TIME = -1L
  }

  var enableBackupReminderShownCount: Int
    get() = sharedPreferences.getInt(ENABLE_BACKUP_REMINDER_SHOWN_COUNT, 0)
    set(value) = sharedPreferences.edit().putInt(ENABLE_BACKUP_REMINDER_SHOWN_COUNT, value).apply()

  /**
   * Reads INVALID_TIME (-1) until the first write, which separates never-shown from any real
   * timestamp.
   */
  var enableBackupReminderShownTime: Long
    get() = sharedPreferences.getLong(ENABLE_BACKUP_REMINDER_SHOWN_TIME, INVALID_TIME)
    set(value) {
      sharedPreferences.edit().putLong(ENABLE_BACKUP_REMINDER_SHOWN_TIME, value).apply()
    }

  /**
   * One-way: nothing here clears the flag, so once set the reminder stays stopped while this
   * preferences data exists.
   */
  fun setEnableBackupReminderStopped(){
    sharedPreferences.edit().putBoolean(ENABLE_BACKUP_REMINDER_STOPPED, true).apply()
  }
  fun isEnableBackupReminderStopped(): Boolean {
    return sharedPreferences.getBoolean(ENABLE_BACKUP_REMINDER_STOPPED, false)
  }
}
