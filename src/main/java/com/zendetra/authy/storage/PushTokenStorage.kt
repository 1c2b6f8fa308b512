/*
 * Keeps the legacy GCM token and the FCM token under separate keys in one private
 * SharedPreferences file, with each write applied asynchronously. A non-empty GCM token is the
 * signal that a move to FCM is still pending.
 */
package com.zendetra.authy.storage

import android.content.Context

open class PushTokenStorage(context: Context) {

    private val preferences = context.getSharedPreferences(PUSH_PREFERENCES, Context.MODE_PRIVATE)

    companion object {
        private const val PUSH_PREFERENCES = "com.zendetra.storage.gcm_storage"
        private const val GCM_TOKEN = "com.zendetra.storage.gcm_storage.registration_id"
        private const val FCM_TOKEN = "fcm_token"
    }

    fun setGcmToken(gcmToken: String?) {
        val editor = preferences.edit()
        editor.putString(GCM_TOKEN, gcmToken)
        editor.apply()
    }

    fun getGcmToken(): String? {
        return preferences.getString(
            GCM_TOKEN,
            ""
        )
    }

    /**
     * True only when a non-empty GCM token is stored; a missing key reads as the empty default,
     * which gives false.
     */
    fun needsToMigrateToFCM(): Boolean? {
        return getGcmToken()?.isNotEmpty()
    }

    fun setFcmToken(fcmToken: String?) {
        val editor = preferences.edit()
        editor.putString(FCM_TOKEN, fcmToken)
        editor.apply()
    }

    fun getFcmToken(): String? {
        return preferences.getString(
            FCM_TOKEN,
            ""
        )
    }

    fun clearPreferences() {
        preferences.edit().clear().apply()
    }
}
