/*
 * Builds file paths for token asset images inside the app's private "assets" directory, with one
 * subfolder per asset group.
 */
package com.zendetra.authy.data.token.repository

import android.content.Context
import java.io.File

class TokenAssetsHelper(private val context: Context) {
    fun getFilePath(assetsFolder: String, assetType: String, createAssetsFolderIfMissing: Boolean): String {
        val filesDir = context.getDir("assets", Context.MODE_PRIVATE)
        var assetGroupDir = File(filesDir.absolutePath + File.separator + assetsFolder)

        // Only the group folder is created, never the file itself; without the flag, a missing
        // folder stays missing.
        if (createAssetsFolderIfMissing && !pathExist(assetGroupDir.absolutePath)) {
            assetGroupDir.mkdirs()
        }
        // A trailing "_url" becomes ".png", so "logo_url" in folder "g1" gives <assets
        // dir>/g1/logo.png; other types stay unchanged.
        assetGroupDir = File((assetGroupDir.absolutePath) + File.separator + assetType.replaceFirst("_url$".toRegex(), ".png"))

        return assetGroupDir.absolutePath
    }

    fun pathExist(path: String): Boolean {
        return File(path).exists()
    }
}
