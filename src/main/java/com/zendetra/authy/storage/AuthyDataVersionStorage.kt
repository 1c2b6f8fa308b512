/*
 * Persists an integer version for each named data store in shared preferences. The key is
 * AUTHY_DATA_VERSION, a hyphen and the name, and a name that was never set reads as -1.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences

class AuthyDataVersionStorage(private val sharedPreferences: SharedPreferences) {

  fun getAuthyDataStorageVersion(name: String): Int {
    return sharedPreferences.getInt("$AUTHY_DATA_VERSION-$name", -1)
  }

  fun setAuthyDataStorageVersion(name: String, value: Int) {
    sharedPreferences.edit().putInt("$AUTHY_DATA_VERSION-$name", value).apply()
  }

  companion object {
    const val AUTHY_DATA_PREFS = "com.zendetra.authy.authy_data_version"
    const val AUTHY_DATA_VERSION = "com.zendetra.authy.base_authy_data_storage_version"
  }
}
