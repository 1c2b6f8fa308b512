package com.zendetra.commonandroid.internal.crypto.storage

import android.content.SharedPreferences
import android.util.Base64
import com.zendetra.commonandroid.external.TwilioException
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

private const val TRANSFORMATION = "AES/GCM/NoPadding"
private const val IV_SIZE = 12
private const val TAG_SIZE_IN_BITS = 128

/**
 * Values kept in preferences, each encrypted with AES-GCM under the given key; a value is
 * stored as Base64 of IV followed by cipher text.
 */
class EncryptedStorage(private val preferences: SharedPreferences) {

    @Throws(TwilioException::class)
    fun putString(key: Key, name: String, value: String?) {
        if (value == null) {
            preferences.edit().remove(name).commit()
            return
        }
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encrypted = cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
            preferences.edit().putString(name, Base64.encodeToString(encrypted, Base64.NO_WRAP)).commit()
        } catch (e: Exception) {
            throw TwilioException("Unable to store $name", e)
        }
    }

    /**
     * Null when nothing is stored under [name].
     */
    @Throws(TwilioException::class)
    fun getString(key: Key, name: String): String? {
        val stored = preferences.getString(name, null) ?: return null
        try {
            val encrypted = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_SIZE_IN_BITS, encrypted, 0, IV_SIZE))
            return String(cipher.doFinal(encrypted, IV_SIZE, encrypted.size - IV_SIZE), Charsets.UTF_8)
        } catch (e: Exception) {
            throw TwilioException("Unable to read $name", e)
        }
    }

    fun keySet(): Set<String> = preferences.all.keys.toSet()
}
