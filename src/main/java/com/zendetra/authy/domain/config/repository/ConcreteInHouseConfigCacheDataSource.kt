/*
 * Stores the in-house config as one string in SharedPreferences and reads it back. Each operation
 * is a cold Flow that runs only when collected.
 */
package com.zendetra.authy.domain.config.repository

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteInHouseConfigCacheDataSource(
    private val preferences: SharedPreferences,
) : InHouseConfigCacheDataSource {

    /**
     * apply() writes to disk asynchronously, so Unit is emitted after the in-memory edit, not
     * after the disk write.
     */
    override fun setConfig(config: String): Flow<Unit> = flow {
        preferences.edit().putString(IN_HOUSE_CONFIG_KEY, config).apply()
        emit(Unit)
    }

    // Falls back to an empty JSON object when nothing is cached yet
    override fun getConfig(): Flow<String> = flow {
        emit(preferences.getString(IN_HOUSE_CONFIG_KEY, "{}") ?: "{}")
    }

    companion object {
        private const val IN_HOUSE_CONFIG_KEY = "in_house_config"
    }
}
