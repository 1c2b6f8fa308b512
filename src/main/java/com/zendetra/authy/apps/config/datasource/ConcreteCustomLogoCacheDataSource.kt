/*
 * Reads and writes custom logos through LogoCache, always under AssetType.LOGO. Only the logo
 * bitmap is stored, so a cached read passes that one bitmap as both of CustomLogo's first two
 * arguments, with an empty string as the third.
 */
package com.zendetra.authy.apps.config.datasource

import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.cache.LogoCache
import com.zendetra.authy.domain.token.use_case.CustomLogo

class ConcreteCustomLogoCacheDataSource(
    private val logoCache: LogoCache
) : CustomLogoCacheDataSource {

    override suspend fun getCachedLogo(logoName: String): CustomLogo? =
        logoCache.getBitmap(
            logoName,
            AssetType.LOGO
        )?.let {
            CustomLogo(
                it,
                it,
                ""
            )
        }

    override fun saveLogo(
        logoName: String,
        customLogo: CustomLogo?
    ) {
        // A null logo leaves the cache unchanged.
        customLogo ?: return
        logoCache.putBitmap(
            logoName,
            AssetType.LOGO,
            customLogo.logo
        )
    }
}
