/*
 * Keeps a cached asset file in step with a server-supplied MD5. It resolves the file path through
 * TokenAssetsHelper, decides whether to fetch by comparing against the hash held by
 * TokenAssetsKeyStoreWrapper, downloads with FileDownloader, and records the new MD5 only after
 * the file is saved.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.util.AuthyAssetsManager.Item

class ConcreteTokenAssetsDownloader(
    private val tokenAssetsHelper: TokenAssetsHelper,
    private val tokenAssetsKeyStoreWrapper: TokenAssetsKeyStoreWrapper,
    private val fileDownloader: FileDownloader
) : TokenAssetsDownloader {

    override suspend fun downloadAssetIfNeeded(assetsGroup: String, md5: String, url: String, assetType: Item) {
        // Passing true creates the assets folder so the download has somewhere to write.
        val filePath = tokenAssetsHelper.getFilePath(assetsGroup, assetType.name, true)
        if (shouldDownloadAsset(assetsGroup, md5, filePath, assetType)) {
            // A failed download leaves the old hash in place, so a later call whose MD5 differs
            // from it tries again.
            if (downloadAssetToDisk(url, filePath)) {
                tokenAssetsKeyStoreWrapper.storeMD5ForAccountAsset(assetsGroup, assetType, md5)
            }
        }
    }

    override fun getFilePath(
        assetsFolder: String,
        assetType: Item,
        createAssetsFolderIfMissing: Boolean
    ): String {
        return tokenAssetsHelper.getFilePath(assetsFolder, assetType.name, createAssetsFolderIfMissing)
    }

    override fun pathExists(filePath: String): Boolean {
        return tokenAssetsHelper.pathExist(filePath)
    }

    /**
     * A missing file always triggers a download. If the file exists, it downloads only when a
     * stored hash exists and differs, for example stored "a1" and incoming "b2". An existing file
     * with no stored hash is kept.
     */
    private fun shouldDownloadAsset(assetsGroup: String, md5: String, filePath: String, assetType: Item): Boolean =
        if (!pathExists(filePath))
            true
        else {
            tokenAssetsKeyStoreWrapper.getStoredMD5ForAssetGroup(assetsGroup, assetType)
                ?.let { it != md5 } ?: false
        }

    private suspend fun downloadAssetToDisk(url: String, path: String) = fileDownloader.downloadFileToDisk(url, path)
}
