/*
 * Resolves a display logo for a logo name by trying, in order, the logo cache data source, the
 * built-in genericLogos list, a locally stored config, and finally a config downloaded from the
 * network. The first source that yields a logo wins. Logos found by the generic, stored-config or
 * downloaded paths are written back to the cache. A downloaded config is saved locally with its
 * asset image paths, so later calls can resolve it through the stored-config path. When no logo is
 * found, a bundled drawable is returned.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.datasource.AssetDataSource
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource
import com.zendetra.authy.apps.config.datasource.ConfigNetworkDataSource
import com.zendetra.authy.apps.config.datasource.CustomLogoCacheDataSource
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.Image
import com.zendetra.authy.apps.config.genericLogos
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.domain.token.use_case.CustomLogo

class ConcreteCustomLogoRepository(
    private val configLocalDataSource: ConfigLocalDataSource,
    private val assetDataSource: AssetDataSource,
    private val configNetworkDataSource: ConfigNetworkDataSource,
    private val customLogoCacheDataSource: CustomLogoCacheDataSource,
    private val customLogoImageDecoder: CustomLogoImageDecoder
) : CustomLogoRepository {

    /**
     * The bundled fallback drawable is never saved to the cache, so a later call for the same name
     * runs the whole chain again, including the network request.
     */
    override suspend fun getCustomLogo(logoName: String, resolution: String): CustomLogo {
        customLogoCacheDataSource.getCachedLogo(logoName)?.let {
            return it
        }

        getGenericCustomLogo(logoName)?.let {
            customLogoCacheDataSource.saveLogo(logoName, it)
            return it
        }

        getCustomLogoFromPreferences(logoName)?.let {
            customLogoCacheDataSource.saveLogo(logoName, it)
            return it
        }

        // resolution is used only here, so it matters only when the cache, generic and stored
        // lookups all fail.
        val config = configNetworkDataSource.downloadConfig(logoName, resolution)
        if (config == null) {
            return customLogoImageDecoder.decodeResource(R.drawable.authenticator_blue_menu_v2)
        }
        // Saving first fills config.logo from the asset data source, and the decode below reads
        // that path.
        saveConfig(config)

        val logo = customLogoImageDecoder.decode(config.logo?.path)
        if (logo != null) {
            customLogoCacheDataSource.saveLogo(logoName, logo)
            return logo
        }

        return customLogoImageDecoder.decodeResource(R.drawable.authenticator_blue_menu_v2)
    }

    private fun getGenericCustomLogo(logoName: String): CustomLogo? {
        // The issuer must equal logoName exactly, and the first match wins; the entry's
        // backgroundColor replaces the one on the decoded resource.
        return genericLogos.find { it.issuer == logoName }?.let {
            customLogoImageDecoder.decodeResource(it.logo).copy(
                backgroundColor = it.backgroundColor
            )
        }
    }

    private suspend fun getCustomLogoFromPreferences(logoName: String): CustomLogo? {
        // The stored config is keyed by logoName.getLogoName(), while the asset calls below use
        // the raw logoName.
        val config = configLocalDataSource.getConfig(logoName.getLogoName(), false)
        config?.let {
            // This rebuilds the logo and menu Image fields on the loaded object, keeping each old
            // eTag; the object is not saved back here.
            downloadConfigAssets(it, logoName)
        }

        if (config?.logo?.path != null) {
            // decode can still return null here, and the caller then moves on to the network step.
            return customLogoImageDecoder.decode(config.logo?.path)
        }

        return null
    }

    private suspend fun saveConfig(config: AppConfig) {
        val urls = config.urls
        if (urls == null) {
            configLocalDataSource.saveConfig(config, false)
            return
        }

        // Values from the saveImages map, keyed by AssetType.value, become each Image's eTag; a
        // null map leaves every eTag null.
        val images = assetDataSource.saveImages(config.issuer, urls, false)
        config.logo = getImage(config.issuer, urls, AssetType.LOGO, images?.get(AssetType.LOGO.value))
        config.menuItem =
            getImage(config.issuer, urls, AssetType.MENU_ITEM, images?.get(AssetType.MENU_ITEM.value))
        config.menuItemV2 =
            getImage(config.issuer, urls, AssetType.MENU_ITEM_V2, images?.get(AssetType.MENU_ITEM_V2.value))
        configLocalDataSource.saveConfig(config, false)
    }

    private suspend fun downloadConfigAssets(appConfig: AppConfig, logoName: String) {
        val urls = appConfig.urls ?: return
        assetDataSource.loadImages(logoName, urls, false)
        appConfig.logo = getImage(logoName, urls, AssetType.LOGO, appConfig.logo?.eTag)
        appConfig.menuItem = getImage(logoName, urls, AssetType.MENU_ITEM, appConfig.menuItem?.eTag)
        appConfig.menuItemV2 =
            getImage(logoName, urls, AssetType.MENU_ITEM_V2, appConfig.menuItemV2?.eTag)
    }

    /**
     * A missing URL for the type yields null, which clears that field on the config, even though
     * the cached file path was already looked up.
     */
    private fun getImage(
        logo: String,
        urls: Map<String, String>,
        type: AssetType,
        eTag: String?
    ): Image? {
        val cacheImageFilePath =
            assetDataSource.getImage(logo, type, false)

        urls[type.value]?.let {
            return Image(
                it,
                cacheImageFilePath,
                eTag
            )
        }

        return null
    }
}
