/*
 * Stores app configurations as JSON in SharedPreferences, keyed by the issuer's logo name, in
 * either a main store or a separate cache store chosen by a flag. Reads parse the JSON back into
 * an AppConfig and use a white background when the stored one is blank. Unreadable entries are
 * logged and read as null. The cache can be cleared, or an entry can be copied into the main
 * store.
 */
package com.zendetra.authy.apps.config.datasource

import android.content.SharedPreferences
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.util.Log
import com.google.gson.Gson

class ConfigLocalDataSource(
    private val preferences: SharedPreferences,
    private val cachePreferences: SharedPreferences,
    private val gson: Gson
) {
    private fun getPreferences(useCacheStorage: Boolean): SharedPreferences =
        if (useCacheStorage) cachePreferences else preferences

    fun getConfig(
        logo: String,
        useCacheStorage: Boolean
    ): AppConfig? =
        if (hasConfig(logo, useCacheStorage))
            loadFromPreferences(logo, useCacheStorage)
        else
            null

    fun deleteCache() {
        cachePreferences.edit().clear().apply()
    }

    fun migrateFromCache(logo: String) {
        // Copies rather than moves: the cached entry stays until deleteCache clears it.
        getConfig(logo, true).let { config ->
            if (config != null) {
                saveConfig(config, false)
            }
        }
    }

    fun saveConfig(config: Config, useCacheStorage: Boolean) {
        getPreferences(useCacheStorage)
            .edit()
            .putString(config.issuer.getLogoName(), getJsonFromConfig(config))
            .apply()
    }

    private fun hasConfig(logo: String, useCacheStorage: Boolean): Boolean =
        getPreferences(useCacheStorage).contains(logo)

    private fun getJsonFromConfig(config: Config): String =
        gson.toJson(config)

    private fun loadFromPreferences(logo: String, useCacheStorage: Boolean): AppConfig? = try {
        getPreferences(useCacheStorage)
            .getString(logo, null)
            ?.let { gson.fromJson(it, AppConfig::class.java) }
            ?.let { normalizeColors(it) }
    } catch (e: Exception) {
        Log.logException(e)
        null
    }

    private fun normalizeColors(config: AppConfig): AppConfig =
        config.copy(
            backgroundColor = config.backgroundColor.takeIf { it.isNotBlank() } ?: "#FFFFFF",
        )
}
