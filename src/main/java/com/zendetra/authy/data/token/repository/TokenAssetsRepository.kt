/*
 * Declares a suspending asset download and a nullable path lookup per asset group and item.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.util.AuthyAssetsManager

interface TokenAssetsRepository {
    suspend fun downloadAssets()
    suspend fun getAssetPath(assetsGroup: String, assetType: AuthyAssetsManager.Item): String?
}
