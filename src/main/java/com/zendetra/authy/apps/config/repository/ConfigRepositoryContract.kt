package com.zendetra.authy.apps.config.repository

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.entity.GenericConfig

/**
 * All lookups suspend and may yield null; getGenericConfigs alone is a plain call returning a
 * non-null, possibly empty list. The two write methods return nothing, so callers see no result
 * from them directly.
 */
interface ConfigRepositoryContract {

    /**
     * Searches if there is a logo available, but does not download the config file.
     * @param logo The name of the logo to be searched.
     * @return The downloaded matching [Config] if available,
     *         otherwise a generic config, or null.
     */
    suspend fun getConfig(logo: String): Config?

    /**
     * Searches for a logo on the repository.
     * @param logo The name of the logo to search for.
     * @return The matching [AppConfig].
     */
    suspend fun searchConfig(logo: String): AppConfig?

    /**
     * Searches for a logo based on the originalName of an authenticator token on the API.
     *
     * @return The matching [AppConfig].
     */
    suspend fun searchIssuerAndConfig(originalName: String): AppConfig?

    /**
     * Downloads and saves to the cache a new config from the remote host.
     * @param logo The name of the logo to verify and download.
     */
    suspend fun verifyAndDownloadNewConfig(logo: String)

    /**
     * Saves the config file to the cache from the memory cache.
     * @param logo The name of the logo.
     */
    suspend fun saveConfigFromCache(logo: String)

    /**
     * Retrieves the generic [Config] instances available.
     * @return A list containing the generic [Config] instances.
     */
    fun getGenericConfigs(): List<GenericConfig>
}
