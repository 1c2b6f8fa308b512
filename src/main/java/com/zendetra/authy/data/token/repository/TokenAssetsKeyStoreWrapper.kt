/*
 * Declares storage for one MD5 string per asset group and asset item type, read back as nullable.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.util.AuthyAssetsManager

interface TokenAssetsKeyStoreWrapper {
    fun getStoredMD5ForAssetGroup(assetsGroup: String, assetType: AuthyAssetsManager.Item): String?

    fun storeMD5ForAccountAsset(assetsGroup: String, assetType: AuthyAssetsManager.Item, md5: String)
}
