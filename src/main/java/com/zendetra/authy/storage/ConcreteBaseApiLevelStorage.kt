/*
 * Stores the device's Android API level in shared preferences once and reads it back, with -1
 * meaning not yet stored.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences
import android.os.Build

class ConcreteBaseApiLevelStorage(private val sharedPreferences: SharedPreferences) : BaseApiLevelStorage {

  override fun storeBaseApiLevel() {
    // Write-once: after the first store, later calls keep the original level even after an OS
    // upgrade.
    if (getBaseApiLevel() == -1) {
      sharedPreferences.edit().putInt(BASE_API_LEVEL_KEY, Build.VERSION.SDK_INT).apply()
    }
  }

  override fun getBaseApiLevel(): Int {
    return sharedPreferences.getInt(BASE_API_LEVEL_KEY, -1)
  }

  companion object {
    const val BASE_API_LEVEL_PREFS = "com.zendetra.authy.storage.base_api_level"
    const val BASE_API_LEVEL_KEY = "com.zendetra.authy.base_android_api_level"
  }
}
