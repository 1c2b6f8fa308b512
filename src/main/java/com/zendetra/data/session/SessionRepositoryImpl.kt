/*
 * Stores the session id and started flag in SharedPreferences. A random UUID id is created on
 * first read and reused until it is cleared.
 */
package com.zendetra.data.session

import android.content.SharedPreferences
import java.util.UUID
import javax.inject.Inject

class SessionRepositoryImpl @Inject constructor(
    private val preferences: SharedPreferences
) : SessionRepository {
    override fun getSessionId(): String {
        val sessionId: String? = preferences.getString(SESSION_ID, "")
        // A stored empty string counts as absent, the same as a missing key, so it is replaced by
        // a new UUID.
        return if (sessionId.isNullOrEmpty()) {
            UUID.randomUUID().toString()
                .also { preferences.edit().putString(SESSION_ID, it).apply() }
        } else sessionId
    }

    override fun clearSessionId() {
        // After removal, the next getSessionId call generates and stores a fresh id.
        preferences.edit().remove(SESSION_ID).apply()
    }

    override fun getSessionStarted(): Boolean = preferences.getBoolean(SESSION_STARTED, false)

    override fun saveSessionStarted(hasStarted: Boolean) {
        preferences.edit().putBoolean(SESSION_STARTED, hasStarted).apply()
    }
}
