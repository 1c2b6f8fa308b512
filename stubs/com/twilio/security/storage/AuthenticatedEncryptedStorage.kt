// Stand-in for the Security SDK (not served): encrypted preferences that are written and read only after a biometric prompt.
package com.twilio.security.storage

import android.content.SharedPreferences
import com.twilio.security.crypto.key.authentication.BiometricAuthenticator
import kotlin.reflect.KClass

fun authenticatedEncryptedPreferences(alias: String, preferences: SharedPreferences): AuthenticatedEncryptedStorage =
    AuthenticatedEncryptedStorage(EncryptedStorage(alias, preferences))

class AuthenticatedEncryptedStorage(private val storage: EncryptedStorage) {
    /** Drops the key and every value, so the next put starts with a new key. */
    fun recreate() = storage.clear()

    fun put(key: String, value: Any, authenticator: BiometricAuthenticator, success: () -> Unit, error: (Exception) -> Unit) =
        authenticator.startAuthentication({
            try {
                storage.put(key, value)
            } catch (e: Exception) {
                error(e)
                return@startAuthentication
            }
            success()
        }, error)

    fun <T : Any> get(
        key: String,
        primitive: KClass<T>,
        authenticationLauncher: BiometricAuthenticator,
        success: (T) -> Unit,
        error: (Exception) -> Unit
    ) = authenticationLauncher.startAuthentication({
        val value = try {
            storage.get(key, primitive) ?: throw StorageException(IllegalStateException("No value for $key"))
        } catch (e: Exception) {
            error(e)
            return@startAuthentication
        }
        success(value)
    }, error)

    fun contains(key: String): Boolean = storage.contains(key)

    fun remove(key: String) = storage.remove(key)
}
