/*
 * Resolves bitmaps and Config objects for tokens, either from the config repository keyed by logo
 * name or from the token's own asset data. The suspend lookups first check LogoCache or
 * ConfigCache, then share one in-flight Deferred per key through the small LRU maps, so callers
 * asking at the same moment await one repository call; non-null results are then written back to
 * the persistent cache. Callback overloads run those suspend lookups on the main dispatcher and
 * hand the result to the caller. Every image handed to a callback passes the night-mode check, and
 * tokens with no authenticator app fall back to asset data and then to bundled drawables.
 */
package com.zendetra.authy.apps.config.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.authy_token_default
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.AssetType.LOGO
import com.zendetra.authy.apps.config.entity.AssetType.LOGO_ALT
import com.zendetra.authy.apps.config.entity.AssetType.MENU_ITEM
import com.zendetra.authy.apps.config.entity.AssetType.MENU_ITEM_V2
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.cache.ConfigCache
import com.zendetra.authy.apps.config.loader.cache.LogoCache
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.common.utils.launch
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ConcreteConfigLoader @Inject constructor(
    private val configRepository: ConfigRepositoryContract,
    private val logoCache: LogoCache,
    private val configCache: ConfigCache,
    private val oldLogosConfigCache: ConfigCache,
    @Named("main") private val mainDispatcher: CoroutineDispatcher,
    private val userPreferences: UserPreferencesRepositoryContract,
    @ApplicationContext private val context: Context,
) : ConfigLoader {
    // In-flight loads, shared by callers asking for the same key
    private val asyncAssetCache = LruCache<String, Deferred<Bitmap?>>(30)
    /**
     * Keyed by logo name alone, while the asset map appends the asset type name, e.g. logo "x"
     * with LOGO gives key "xLOGO".
     */
    private val asyncConfigCache = LruCache<String, Deferred<Config?>>(30)

    override fun loadImage(imageView: ImageView, token: Token, assetType: AssetType) {
        // The tag records which token the view should show; if the view is reused for another
        // token before the load finishes, the check below drops the stale bitmap.
        imageView.tag = token.localId
        loadImage(token, assetType) {
            if (imageView.tag == token.localId) {
                imageView.setImageBitmap(it)
            }
        }
    }

    override fun loadImage(token: Token, assetType: AssetType, loadedImage: (Bitmap?) -> Unit) {
        // Authenticator app tokens load asynchronously through the repository; other tokens decode
        // from asset data and call back synchronously on the calling thread.
        val authenticatorToken = token.toAuthenticatorApp()
        if (authenticatorToken != null) {
            mainDispatcher.launch {
                loadedImage(validateNightMode(loadImage(authenticatorToken.logo.getLogoName(), assetType)))
            }
        } else {
            val assetData = token.assetData
            val bitmap = when (assetType) {
                MENU_ITEM_V2, LOGO_ALT -> assetData?.getMenuImageV2(context)
                LOGO -> assetData?.getLogoImage(context)
                // Null asset data or a null image for the chosen type falls back to the blue menu
                // v2 drawable, whatever asset type was asked for.
                MENU_ITEM -> assetData?.getMenuImage(context)
            } ?: BitmapFactory.decodeResource(
                context.resources,
                R.drawable.authenticator_blue_menu_v2,
                context.getDefaultDecodeOptions(),
            )
            loadedImage(validateNightMode(bitmap))
        }
    }

    private fun validateNightMode(bitmap: Bitmap): Bitmap {
        // Only an explicit MODE_NIGHT_YES preference triggers inversion, and only for bitmaps that
        // isDark reports as dark; other modes return the bitmap unchanged.
        return if (userPreferences.darkMode == AppCompatDelegate.MODE_NIGHT_YES && bitmap.isDark())
            bitmap.invert()
        else
            bitmap
    }

    override fun loadConfig(token: Token, loadedConfig: (Config?) -> Unit) {
        token.toAuthenticatorApp()?.let {
            loadConfig(it.logo, loadedConfig)
        } ?: run {
            val assetData = token.assetData
            val assetsGroup = assetData?.assetsGroup

            val config = if (assetData != null && assetsGroup != null) {
                // AppConfig built from asset data is memoized per assetsGroup in its own cache, so
                // tokens sharing a group reuse one instance.
                oldLogosConfigCache.getConfig(assetsGroup) ?: AppConfig(assetData).also {
                    oldLogosConfigCache.putConfig(assetsGroup, it)
                }
            } else {
                // Without asset data and an assets group, the default config depends only on the
                // token class.
                if (token is AuthenticatorToken) {
                    authenticator_blue
                } else {
                    authy_token_default
                }
            }

            loadedConfig(config)
        }
    }

    override fun loadConfig(logo: String, loadedConfig: (Config?) -> Unit) {
        mainDispatcher.launch {
            // The logo is normalized with getLogoName before lookup, matching the image path in
            // the callback overload above.
            loadConfig(logo.getLogoName()).let(loadedConfig)
        }
    }

    private fun getGenericConfig(logo: String?): GenericConfig? {
        // Linear scan on each call; the first config whose issuer equals the logo wins, and a null
        // logo matches only an entry with a null issuer.
        return configRepository.getGenericConfigs().firstOrNull { it.issuer == logo }
    }

    override fun isGenericLogo(logo: String?): Boolean {
        return getGenericConfig(logo) != null
    }

    override fun getGenericImage(logo: String, assetType: AssetType): Bitmap? {
        return getGenericConfig(logo)?.let {
            BitmapFactory.decodeResource(
                context.resources,
                getImageForType(it, assetType),
                context.getDefaultDecodeOptions(),
            )
        }
    }

    override suspend fun loadImage(logo: String, assetType: AssetType): Bitmap {
        // Never returns null: a failed lookup decodes a bundled drawable chosen by asset type,
        // with LOGO and LOGO_ALT both getting the plain logo.
        return getImage(logo, assetType)
            ?: BitmapFactory.decodeResource(
                context.resources,
                when (assetType) {
                    MENU_ITEM_V2 -> R.drawable.authenticator_blue_menu_v2
                    MENU_ITEM -> R.drawable.authenticator_blue_menu
                    else -> R.drawable.authenticator_logo
                },
                context.getDefaultDecodeOptions(),
            )
    }

    private suspend fun getImage(logo: String, assetType: AssetType): Bitmap? {
        return logoCache.getBitmap(logo, assetType) ?: coroutineScope {
            val cacheKey = "$logo${assetType.name}"
            // A second caller finding the key awaits the existing Deferred instead of starting
            // another decode.
            val asyncCall = asyncAssetCache[cacheKey] ?: async {
                with(configRepository.getConfig(logo)) {
                    when (this) {
                        is AppConfig -> BitmapFactory.decodeFile(
                            getImageForType(this, assetType),
                            context.getDefaultDecodeOptions(),
                        )

                        is GenericConfig -> BitmapFactory.decodeResource(
                            context.resources,
                            getImageForType(this, assetType),
                            context.getDefaultDecodeOptions(),
                        )

                        else -> null
                    }
                }
            }.also {
                asyncAssetCache.put(cacheKey, it)
            }

            val bitmap = asyncCall.await()
            // Removed once awaited, so this map holds only loads still in progress; finished
            // bitmaps live in logoCache.
            asyncAssetCache.remove(cacheKey)

            // Null results are not cached, so a failed decode is retried on the next call.
            bitmap?.let {
                logoCache.putBitmap(logo, assetType, it)
            }

            return@coroutineScope bitmap
        }
    }

    private fun getImageForType(config: AppConfig, assetType: AssetType): String? {
        return when (assetType) {
            // For app configs LOGO_ALT shares the menu v2 path, whereas the GenericConfig overload
            // maps LOGO_ALT to the logo through its else branch.
            MENU_ITEM_V2, LOGO_ALT -> config.menuItemV2?.path
            LOGO -> config.logo?.path
            MENU_ITEM -> config.menuItem?.path
        }
    }

    private fun getImageForType(config: GenericConfig, assetType: AssetType): Int {
        return when (assetType) {
            MENU_ITEM_V2 -> config.menuItemV2
            MENU_ITEM -> config.menuItem
            else -> config.logo
        }
    }

    override suspend fun loadConfig(logo: String): Config {
        // A missing config resolves to authenticator_blue, so callers of this overload always
        // receive a Config.
        return getConfig(logo) ?: authenticator_blue
    }

    private suspend fun getConfig(logo: String): Config? {
        return configCache.getConfig(logo) ?: coroutineScope {
            val asyncCall = asyncConfigCache[logo] ?: async {
                configRepository.getConfig(logo)
            }.also {
                asyncConfigCache.put(logo, it)
            }

            val config = asyncCall.await()
            asyncConfigCache.remove(logo)

            config?.let {
                // Goes through updateConfigCache, the same entry point outside callers use to seed
                // the cache.
                updateConfigCache(logo, config)
            }

            return@coroutineScope config
        }
    }

    override fun updateConfigCache(logo: String, config: Config?) {
        // A null config is ignored, so this method never clears an existing entry.
        config?.let {
            configCache.putConfig(logo, it)
        }
    }
}
