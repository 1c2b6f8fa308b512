/*
 * Reads per-asset MD5 checksums and download URLs from a raw JSON assets response, where the
 * "md5s" or "urls" object is keyed first by asset group and then by the item's enum name.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.util.AuthyAssetsManager
import org.json.JSONException
import org.json.JSONObject

object AssetsResponseMapper {
    @Throws(JSONException::class)
    fun getAssetMD5(rawResponse: String, assetsGroup: String, assetType: AuthyAssetsManager.Item): String? {
        // Unparsable input or a missing "md5s" object throws JSONException out of the method, but
        // a missing group or item is caught and yields null.
        val json = JSONObject(rawResponse).getJSONObject("md5s")
        return try {
            json.getJSONObject(assetsGroup).getString(assetType.name)
        } catch (ex: Exception) {
            null
        }
    }

    @Throws(JSONException::class)
    fun getAssetUrl(rawResponse: String, assetsGroup: String, assetType: AuthyAssetsManager.Item): String? {
        // Same two-level lookup as getAssetMD5, under "urls" instead of "md5s".
        val json = JSONObject(rawResponse).getJSONObject("urls")
        return try {
            json.getJSONObject(assetsGroup).getString(assetType.name)
        } catch (ex: Exception) {
            null
        }
    }
}
