/*
 * Holds analytics timing and token flags. Registration and add-account start times live only in an
 * in-memory map, so each new instance starts without them. First-open time and the two token flags
 * are kept in shared preferences.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences

private const val registrationStartedTime = "registrationStartTime"
private const val appFirstOpenTime = "appFirstOpenTime"
private const val addAccountStartTime = "addAccountStartTime"
private const val hasAuthenticatorToken = "hasAuthenticatorToken"
private const val hasAuthyToken = "hasAuthyToken"

class AnalyticsInfoStorage(
  private val sharedPreferences: SharedPreferences
) {
  companion object {
    const val INVALID_TIME = -1L
    const val analyticsInfoStorageName = "com.zendetra.authy.analytics_info_storage"
  }

  /**
   * Kept in memory only. clear does not empty this map, and its values are lost when the object is
   * recreated.
   */
  private val timeMap = mutableMapOf<String, Long>()

  /**
   * Reads -1, the same value as INVALID_TIME, until it is set.
   */
  var registrationStartTime: Long
    get() = timeMap[registrationStartedTime] ?: -1L
    set(value) { timeMap[registrationStartedTime] = value}

  // The key constants are qualified because the properties of the same name shadow them
  var appFirstOpenTime: Long
    get() = sharedPreferences.getLong(com.zendetra.authy.storage.appFirstOpenTime, INVALID_TIME)
    set(value) = if (appFirstOpenTime == INVALID_TIME) {
      // Write-once: the value is stored only while the stored time is still INVALID_TIME, so later
      // writes are ignored until clear removes the key.
      sharedPreferences.edit().putLong(com.zendetra.authy.storage.appFirstOpenTime, value).apply()
    } else {
      // Do not do anything if appFirstOpenTime is already set
    }

  var addAccountStartTime: Long
    get() = timeMap[com.zendetra.authy.storage.addAccountStartTime] ?: -1L
    set(value) { timeMap[com.zendetra.authy.storage.addAccountStartTime] = value}

  fun hasAuthenticatorToken(): Boolean {
    // Defaults to true when nothing was stored, so an unset flag reads as having a token.
    return sharedPreferences.getBoolean(hasAuthenticatorToken, true)
  }

  fun setHasAuthenticatorToken(value: Boolean) {
    sharedPreferences.edit().putBoolean(hasAuthenticatorToken, value).apply()
  }

  fun hasAuthyToken(): Boolean {
    return sharedPreferences.getBoolean(hasAuthyToken, true)
  }

  fun setHasAuthyToken(value: Boolean) {
    sharedPreferences.edit().putBoolean(hasAuthyToken, value).apply()
  }

  /**
   * Removes every persisted key, including first-open time and both flags, but leaves the
   * in-memory start times untouched.
   */
  fun clear() {
    sharedPreferences.edit().clear().apply()
  }
}
