/*
 * Keeps up to 50 configs in memory, keyed by logo. Once full, each put evicts the least recently
 * used entry, and every get counts as a use.
 */
package com.zendetra.authy.apps.config.loader.cache

import android.util.LruCache
import com.zendetra.authy.apps.config.entity.Config
import javax.inject.Inject

class ConfigCache @Inject constructor() {

    private val memoryCache = LruCache<String, Config>(50)

    fun getConfig(logo: String): Config? {
        return memoryCache.get(logo)
    }

    fun putConfig(logo: String, config: Config) {
        memoryCache.put(logo, config)
    }
}
