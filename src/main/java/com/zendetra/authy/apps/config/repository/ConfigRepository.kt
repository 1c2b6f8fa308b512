/*
 * Loads issuer app configurations from two local stores, persistent and cache (chosen by a
 * useCacheStorage flag), or from the network, and attaches image files and ETags to them. Public
 * entry points switch to the background dispatcher and then read through the internal
 * getConfig(logo, useCacheStorage), where a matching genericLogos entry wins over stored data.
 * Writes go through saveConfig, which stores images before the config record. A config is checked
 * for staleness by comparing the stored logo and menu item v2 ETags against the server at the same
 * time. saveConfigFromCache moves cached data into persistent storage and then clears the cache.
 */
package com.zendetra.authy.apps.config.repository

import android.util.DisplayMetrics
import androidx.annotation.VisibleForTesting
import com.zendetra.authy.apps.config.datasource.AssetDataSource
import com.zendetra.authy.apps.config.datasource.ConfigApiDataSource
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.entity.Image
import com.zendetra.authy.apps.config.entity.Resolution
import com.zendetra.authy.apps.config.genericLogos
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NetworkConnectionHelper
import java.net.URL
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class ConfigRepository @Inject constructor(
    @VisibleForTesting internal val configApiDataSource: ConfigApiDataSource,
    private val configLocalDataSource: ConfigLocalDataSource,
    private val assetDataSource: AssetDataSource,
    private val networkConnectionHelper: NetworkConnectionHelper,
    private val displayMetrics: DisplayMetrics,
    @Named("background") private val backgroundDispatcher: CoroutineDispatcher
) : ConfigRepositoryContract {

    /**
     * Search for an app configuration by its original issuer name.
     *
     * If a configuration for the returned issuer is already stored locally it is returned,
     * otherwise the downloaded configuration is saved to the cache storage.
     *
     * @param originalName Issuer name to search for
     * @return AppConfig if found, null otherwise
     */
    override suspend fun searchIssuerAndConfig(originalName: String): AppConfig? {
        return withContext(backgroundDispatcher) {
            val appConfig = configApiDataSource.downloadConfig(getResolution(), originalName = originalName)
                ?: return@withContext null
            // The lookup uses the issuer the server returned, not originalName. A non-AppConfig
            // result, such as a generic entry, counts as not found.
            val localConfig = getConfig(appConfig.issuer, false) as? AppConfig
            // apply saves before setting downloaded. If saveConfig skips a config with blank
            // colors, the config is still returned flagged as downloaded.
            return@withContext localConfig ?: appConfig.apply {
                saveConfig(appConfig, true)
                this.downloaded = true
            }
        }
    }

    /**
     * Fetch app configuration for display purposes.
     *
     * Looks in the local storage first, then in the cache storage, and downloads the
     * configuration again when it is missing or its assets have changed.
     *
     * @param logo Logo name from account
     * @return AppConfig if found, null otherwise
     */
    @Throws(Exception::class)
    override suspend fun searchConfig(logo: String): AppConfig? {
        return withContext(backgroundDispatcher) {
            val logoName = logo.getLogoName()
            // The cast discards a generic match, so a generic logo name leads to a download here.
            val appConfig = (getConfig(logoName, false) ?: getConfig(logoName, true)) as? AppConfig

            return@withContext if (
                appConfig == null ||
                shouldRedownloadConfig(appConfig)
            ) {
                // This throws NetworkErrorException when offline. Otherwise the fresh config is
                // saved into cache storage, not persistent storage.
                return@withContext downloadConfig(logoName, true)
            } else {
                appConfig
            }
        }
    }

    /**
     * Both checks run in a supervisorScope. An asset without a URL yields null, which counts as
     * unchanged. A missing stored ETag is sent as an empty string. Any failure is logged and gives
     * false, so the local config is kept.
     */
    private suspend fun shouldRedownloadConfig(localConfig: AppConfig): Boolean {
        return supervisorScope {
            try {
                val results = listOf(
                    async {
                        val url = localConfig.urls?.get(AssetType.LOGO.value) ?: return@async null
                        val eTag = localConfig.logo?.eTag ?: ""
                        configApiDataSource.hasETagChanged(URL(url), eTag)
                    },
                    async {
                        val url = localConfig.urls?.get(AssetType.MENU_ITEM_V2.value) ?: return@async null
                        val eTag = localConfig.menuItemV2?.eTag ?: ""
                        configApiDataSource.hasETagChanged(URL(url), eTag)
                    }
                ).map { it.await() }

                // For example, a logo check of false and a menu v2 check of null give false, so no
                // redownload happens.
                results.any { it == true }
            } catch (e: Exception) {
                Log.logException(e)
                false
            }
        }
    }

    private suspend fun downloadConfig(logoName: String?, useCacheStorage: Boolean): AppConfig? {
        // Connectivity is checked before any request, so offline callers get an exception rather
        // than null.
        if (!networkConnectionHelper.isConnected()) {
            throw NetworkErrorException()
        }
        val appConfig = configApiDataSource.downloadConfig(getResolution(), logo = logoName)
            ?: return null
        saveConfig(appConfig, useCacheStorage)
        appConfig.downloaded = true
        return appConfig
    }

    override suspend fun getConfig(logo: String): Config? {
        // Only persistent storage is read. A download here skips the connectivity check, is saved
        // persistently and is not flagged as downloaded.
        return withContext(backgroundDispatcher) {
            val logoName = logo.getLogoName()
            val config = getConfig(logoName, false)
            if (config != null) {
                return@withContext config
            }

            val appConfig = configApiDataSource.downloadConfig(getResolution(), logo = logoName)
                ?: return@withContext null

            saveConfig(appConfig, false)
            appConfig
        }
    }

    override suspend fun saveConfigFromCache(logo: String) {
        // The order matters: the config and assets are copied out of the cache before
        // removeConfigCache deletes the whole cache, not just the entry for this logo.
        withContext(backgroundDispatcher) {
            configLocalDataSource.migrateFromCache(logo)
            assetDataSource.saveAssetFromDiskCache(logo)
            removeConfigCache()
        }
    }

    override fun getGenericConfigs(): List<GenericConfig> {
        return genericLogos
    }

    private fun removeConfigCache() {
        configLocalDataSource.deleteCache()
        assetDataSource.deleteCache()
    }

    private fun getImage(
        logo: String,
        urls: Map<String, String>,
        type: AssetType,
        eTag: String?,
        useCacheStorage: Boolean
    ): Image? {
        // The file is looked up even when no URL exists. A type missing from urls returns null,
        // which clears that image field on the config.
        val file = assetDataSource.getImage(logo, type, useCacheStorage)
        val url = urls[type.value]
        return if (url != null) {
            Image(url, file, eTag)
        } else {
            null
        }
    }

    @VisibleForTesting
    internal suspend fun getConfig(logo: String, useCacheStorage: Boolean): Config? {
        // A generic match returns at once, with no images or colors loaded.
        val genericConfig = genericLogos.find { it.issuer == logo }
        if (genericConfig != null) {
            return genericConfig
        }

        val config = configLocalDataSource.getConfig(logo, useCacheStorage) ?: return null
        if (config.urls != null) {
            // Images are loaded for these URLs before the file references below are read from the
            // same store.
            assetDataSource.loadImages(logo, config.urls, useCacheStorage)
            config.logo = getImage(logo, config.urls, AssetType.LOGO, config.logo?.eTag, useCacheStorage)
            config.menuItem = getImage(
                logo, config.urls, AssetType.MENU_ITEM,
                config.menuItem?.eTag, useCacheStorage
            )
            config.menuItemV2 = getImage(logo, config.urls, AssetType.MENU_ITEM_V2, config.menuItemV2?.eTag, useCacheStorage)
        }
        // Colors are loaded only for configs from persistent storage, and the same rule applies in
        // saveConfig.
        if (!useCacheStorage) {
            config.loadColors()
        }
        return config
    }

    @VisibleForTesting
    internal suspend fun saveConfig(config: AppConfig, useCacheStorage: Boolean) {
        // A blank backgroundColor stops the save before any image or config is written. Callers
        // still go on with the unsaved config.
        if (!hasValidColors(config)) {
            Log.logException(IllegalStateException("Config has invalid colors, skipping save: ${config.issuer}"))
            return
        }

        if (config.urls != null) {
            // The returned map is keyed by asset type value. If it is null, every image gets a
            // null ETag.
            val eTags = assetDataSource.saveImages(config.issuer, config.urls, useCacheStorage)
            config.logo = getImage(
                config.issuer, config.urls, AssetType.LOGO,
                eTags?.get(AssetType.LOGO.value), useCacheStorage
            )
            config.menuItem = getImage(
                config.issuer, config.urls, AssetType.MENU_ITEM,
                eTags?.get(AssetType.MENU_ITEM.value), useCacheStorage
            )
            config.menuItemV2 = getImage(
                config.issuer, config.urls, AssetType.MENU_ITEM_V2,
                eTags?.get(AssetType.MENU_ITEM_V2.value), useCacheStorage
            )
        }
        if (!useCacheStorage) {
            config.loadColors()
        }
        // The config is written last, so the stored record carries the image references and ETags
        // set above.
        configLocalDataSource.saveConfig(config, useCacheStorage)
    }

    private fun hasValidColors(config: AppConfig): Boolean {
        return config.backgroundColor.isNotBlank()
    }

    @VisibleForTesting
    internal fun getResolution(): Resolution {
        // Only high, medium and low densities are matched. Any other density, such as xhdpi or
        // tvdpi, gets extra_high.
        return when (displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_HIGH -> Resolution.fromResolutionDef("high")
            DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_LOW -> Resolution.fromResolutionDef("med")
            else -> Resolution.fromResolutionDef("extra_high")
        }
    }

    /**
     * This runs on the caller's context, without the background dispatcher. Only an AppConfig from
     * persistent storage is refreshed, and the download result is discarded. Offline,
     * downloadConfig throws NetworkErrorException.
     */
    override suspend fun verifyAndDownloadNewConfig(logo: String) {
        val logoName = logo.getLogoName()
        val config = getConfig(logoName, false)
        if (config is AppConfig && shouldRedownloadConfig(config)) {
            // Do not modify the cache with assets here.
            downloadConfig(logoName, false)
        }
    }

}
