/*
 * Keeps an authenticated and a non-authenticated JWT under two fixed keys in the given
 * SharedPreferences. Writes and removals switch to the dispatcher (IO by default) and use commit,
 * so each suspend call returns only after the change has been written. The Boolean from commit is
 * dropped by the Unit return type. Reads are plain, non-suspending lookups that return null when
 * no token is stored.
 */
package com.zendetra.analytics.repository

import android.content.SharedPreferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class to hold sensitive information in especific SharedPreferences
 */
class JwtLocalStorage(
    private val sharedPreferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun saveAuthenticatedJwt(token: String): Unit = withContext(dispatcher) {
        sharedPreferences.edit()
            .putString(KEY_AUTHENTICATED_JWT, token)
            .commit()
    }

    fun getAuthenticatedJwt(): String? = sharedPreferences.getString(KEY_AUTHENTICATED_JWT, null)

    suspend fun saveNonauthenticatedJwt(token: String): Unit = withContext(dispatcher) {
        sharedPreferences.edit()
            .putString(KEY_NONAUTHENTICATED_JWT, token)
            .commit()
    }

    fun getNonauthenticatedJwt(): String? = sharedPreferences.getString(KEY_NONAUTHENTICATED_JWT, null)

    /**
     * Removes only the authenticated key, so the non-authenticated token is left in place.
     */
    suspend fun clearAuthenticatedJwt(): Unit = withContext(dispatcher) {
        sharedPreferences.edit()
            .remove(KEY_AUTHENTICATED_JWT)
            .commit()
    }

    suspend fun clearNonauthenticatedJwt(): Unit = withContext(dispatcher) {
        sharedPreferences.edit()
            .remove(KEY_NONAUTHENTICATED_JWT)
            .commit()
    }

    companion object {
        private const val KEY_AUTHENTICATED_JWT = "authenticated_jwt"
        private const val KEY_NONAUTHENTICATED_JWT = "nonauthenticated_jwt"
    }
}
