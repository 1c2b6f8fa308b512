/*
 * Looks up app configs and logo images for tokens or logo names. Each lookup comes in two forms:
 * one that passes its result, possibly null, to a callback, and one as a suspend function. The
 * suspend forms must be called from a coroutine. updateConfigCache lets callers put a config for a
 * logo, or clear it with null.
 */
package com.zendetra.authy.apps.config.loader

import android.graphics.Bitmap
import android.widget.ImageView
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.models.tokens.Token

interface ConfigLoader {

    fun loadConfig(token: Token, loadedConfig: (Config?) -> Unit)
    fun loadConfig(logo: String, loadedConfig: (Config?) -> Unit)
    fun getGenericImage(logo: String, assetType: AssetType): Bitmap?
    fun isGenericLogo(logo: String?): Boolean
    /***
     * Asynchronously loads the image and bind it to the given imageView
     */
    fun loadImage(imageView: ImageView, token: Token, assetType: AssetType)
    fun loadImage(token: Token, assetType: AssetType, loadedImage: (Bitmap?) -> Unit)
    suspend fun loadConfig(logo: String): Config?
    suspend fun loadImage(logo: String, assetType: AssetType): Bitmap?
    fun updateConfigCache(logo: String, config: Config?)

}
