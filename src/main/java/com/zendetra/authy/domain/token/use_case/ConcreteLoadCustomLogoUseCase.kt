/*
 * Builds a CustomLogo from one named asset set. The name is checked as soon as the method is
 * called. The ConfigLoader reads the two images and the config only when the returned flow is
 * collected. isGenericLogo passes straight through to the loader.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteLoadCustomLogoUseCase(
    private val configLoader: ConfigLoader,
) : LoadCustomLogoUseCase {

    override fun loadCustomLogo(logoName: String?): Flow<CustomLogo> {
        // This check runs eagerly, so a null or empty name throws to the caller before any flow
        // exists.
        if (logoName.isNullOrEmpty()) {
            throw InvalidCustomLogoArgumentException()
        }

        return flow {
            val menuItemBitmap = configLoader.loadImage(logoName, AssetType.MENU_ITEM_V2)
            val logoBitmap = configLoader.loadImage(logoName, AssetType.LOGO)
            val config = configLoader.loadConfig(logoName)

            // If any loader result is null, the `!!` throws inside the flow, and the collector
            // sees that failure.
            emit(CustomLogo(menuItemBitmap!!, logoBitmap!!, config!!.backgroundColor))
        }
    }

    override fun isGenericLogo(accountType: String): Boolean {
        return configLoader.isGenericLogo(accountType)
    }
}
