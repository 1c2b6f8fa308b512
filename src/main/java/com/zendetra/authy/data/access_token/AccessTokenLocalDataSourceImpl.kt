/*
 * Stores the access token in SharedPreferences under one fixed key.
 */
package com.zendetra.authy.data.access_token

import android.content.SharedPreferences

class AccessTokenLocalDataSourceImpl(val sharedPreferences: SharedPreferences) :
  AccessTokenLocalDataSource {
  override var accessToken: String?
    get() = sharedPreferences.getString(ACCESS_TOKEN_KEY, null)
    set(value) {
      // apply() updates memory at once and writes to disk later; a null value removes the key.
      sharedPreferences.edit().putString(ACCESS_TOKEN_KEY, value).apply()
    }
}
