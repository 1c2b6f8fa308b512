/*
 * Stores and reads per-asset MD5 strings in KeyStore under a key built from the assets group and
 * the item name.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.storage.KeyStore
import com.zendetra.authy.util.AuthyAssetsManager.Item
import java.util.Locale

internal class ConcreteTokenAssetsKeyStoreWrapper(
    private val keyStore: KeyStore
) : TokenAssetsKeyStoreWrapper {

    override fun getStoredMD5ForAssetGroup(assetsGroup: String, assetType: Item): String? {
        return keyStore.get(getKeyForAssetsGroup(assetsGroup, assetType))
    }

    override fun storeMD5ForAccountAsset(assetsGroup: String, assetType: Item, md5: String) {
        keyStore.put(getKeyForAssetsGroup(assetsGroup, assetType), md5)
    }

    private fun getKeyForAssetsGroup(assetsGroup: String, assetType: Item): String {
        // Uppercasing both parts with Locale.ROOT makes the key independent of device locale, so
        // group "visa" with item logo gives ASSET_ITEM_VISA_LOGO. Groups that differ only in case
        // share one key.
        return "ASSET_ITEM_${assetsGroup.uppercase(Locale.ROOT)}_${assetType.name.uppercase(
            Locale.ROOT)}"
    }
}
