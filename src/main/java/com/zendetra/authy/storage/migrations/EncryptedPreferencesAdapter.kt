/*
 * Key-value contract over encrypted storage: the single-argument getters return null for an absent
 * alias, while the overloads that take a default return that default instead.
 */
package com.zendetra.authy.storage.migrations

interface EncryptedPreferencesAdapter {
    fun contains(alias: String): Boolean
    fun putString(alias: String, value: String)
    fun putBoolean(alias: String, value: Boolean)
    fun putLong(alias: String, value: Long)
    fun getString(alias: String): String?
    fun getString(alias: String, defaultValue: String): String
    fun getBoolean(alias: String): Boolean?
    fun getBoolean(alias: String, defaultValue: Boolean): Boolean
    fun getLong(alias: String): Long?
    fun getLong(alias: String, defaultValue: Long): Long
    fun clear()
}
