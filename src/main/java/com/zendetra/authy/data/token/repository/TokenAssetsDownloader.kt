/*
 * Declares asset file operations: downloading one token asset when needed, which may throw
 * IOException, building its local file path, and checking whether a path exists.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.util.AuthyAssetsManager
import java.io.IOException

interface TokenAssetsDownloader {
    @Throws(IOException::class)
    suspend fun downloadAssetIfNeeded(assetsGroup: String, md5: String, url: String, assetType: AuthyAssetsManager.Item)
    fun getFilePath(assetsFolder: String, assetType: AuthyAssetsManager.Item, createAssetsFolderIfMissing: Boolean): String
    fun pathExists(filePath: String): Boolean
}
