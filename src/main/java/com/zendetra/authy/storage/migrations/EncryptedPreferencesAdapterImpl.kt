/*
 * Implements the adapter on an EncryptedStorage built by encryptedPreferences from the given
 * SharedPreferences and storage alias. Puts pass each typed value straight to storage.put, and the
 * typed getters ask get for the matching Kotlin class. Every getter checks contains first, so an
 * absent alias yields null, and the default overloads substitute their default for that null.
 */
package com.zendetra.authy.storage.migrations

import android.content.SharedPreferences
import com.twilio.security.storage.EncryptedStorage
import com.twilio.security.storage.encryptedPreferences

class EncryptedPreferencesAdapterImpl(
    private val preferences: SharedPreferences,
    private val storageAlias: String
) : EncryptedPreferencesAdapter {

    override fun contains(alias: String): Boolean {
        return this.encryptedPreferences.contains(alias)
    }

    override fun putString(alias: String, value: String) {
        this.encryptedPreferences.put(alias, value)
    }

    override fun putBoolean(alias: String, value: Boolean) {
        this.encryptedPreferences.put(alias, value)
    }

    override fun putLong(alias: String, value: Long) {
        this.encryptedPreferences.put(alias, value)
    }

    override fun getString(alias: String): String? {
        return if (!this.encryptedPreferences.contains(alias)) {
            null
        } else this.encryptedPreferences.get(alias, String::class)
    }

    override fun getString(alias: String, defaultValue: String): String {
        return getString(alias) ?: defaultValue
    }

    override fun getBoolean(alias: String): Boolean? {
        // Holding one instance means the contains check and the read use the same storage object.
        val storage = encryptedPreferences
        return if (!storage.contains(alias)) {
            null
        } else storage.get(alias, Boolean::class)
    }

    override fun getBoolean(alias: String, defaultValue: Boolean): Boolean {
        return getBoolean(alias) ?: defaultValue
    }

    override fun getLong(alias: String): Long? {
        val storage = encryptedPreferences
        return if (!storage.contains(alias)) {
            null
        } else storage.get(alias, Long::class)
    }

    override fun getLong(alias: String, defaultValue: Long): Long {
        return getLong(alias) ?: defaultValue
    }

    override fun clear() {
        this.encryptedPreferences.clear()
    }

    // A fresh storage instance is obtained on every access
    private val encryptedPreferences: EncryptedStorage
        get() = encryptedPreferences(storageAlias, preferences)

}
