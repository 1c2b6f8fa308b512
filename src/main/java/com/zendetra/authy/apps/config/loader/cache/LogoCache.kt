package com.zendetra.authy.apps.config.loader.cache

import android.graphics.Bitmap
import android.util.LruCache
import com.zendetra.authy.apps.config.entity.AssetType
import javax.inject.Inject

class LogoCache @Inject constructor() {

    /**
     * Memory only, keyed by logo and asset type; holds at most 50 bitmaps, dropping the least
     * recently used.
     */
    private val memoryCache = LruCache<String, Bitmap>(50)

    fun getBitmap(logo: String?, assetType: AssetType): Bitmap? {
        return if (logo == null) null else memoryCache.get("$logo${assetType.name}")
    }

    fun putBitmap(logo: String, assetType: AssetType, bitmap: Bitmap) {
        memoryCache.put("$logo${assetType.name}", bitmap)
    }
}
