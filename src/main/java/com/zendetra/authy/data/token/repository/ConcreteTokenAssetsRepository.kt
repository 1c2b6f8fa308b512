/*
 * Fetches token artwork for the device. It collects asset group names from every Authy token and
 * from each authenticator token without a custom logo, then requests one asset description for the
 * screen resolution and the Authy token ids. For each group it passes the MD5 and URL of the menu
 * item, menu item v2 and logo to the downloader. getAssetPath asks the same downloader for a local
 * path and returns it only when that path exists.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.data.token.TokenAssetsApi
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.util.ScreenUtils

class ConcreteTokenAssetsRepository(
  private val screenUtils: ScreenUtils,
  private val tokenAssetsApi: TokenAssetsApi,
  private val storageCoordinator: TokensCollectionAdapter,
  private val tokenAssetsDownloader: TokenAssetsDownloader,
  private val assetsResponseMapper: AssetsResponseMapper = AssetsResponseMapper,
) : TokenAssetsRepository {

  override suspend fun downloadAssets() {
    val authyTokens = storageCoordinator.getAuthyTokens()
    val authenticatorTokens = storageCoordinator.getAuthenticatorTokens()

    val assetsGroups = mutableListOf<String>()
    assetsGroups.addAll(authyTokens.map { it.authyTokenAssets.assetsGroup })
    // Groups are not deduplicated, so a group named by two tokens is processed twice.
    assetsGroups.addAll(authenticatorTokens.filter { !it.isUsingCustomLogo() }.map { it.accountType })

    // joinToString's default separator turns ids a and b into "a, b".
    val authyTokenIds = authyTokens.joinToString { it.id }
    val screenResolution = screenUtils.screenResolution
    // The response becomes one string once, and the mapper reads every group's values from that
    // string.
    val response = tokenAssetsApi.fetchTokensAssets(screenResolution, authyTokenIds).toString()

    for (assetsGroup in assetsGroups) {
      // The try covers one group. An exception skips that group's later items, but the loop still
      // moves on to the next group, and the error is dropped.
      try {
        // Download menu_item_url
        val menuItemUrlMd5 = assetsResponseMapper.getAssetMD5(response, assetsGroup, AuthyAssetsManager.Item.menu_item_url)
        val menuItemUrl = assetsResponseMapper.getAssetUrl(response, assetsGroup, AuthyAssetsManager.Item.menu_item_url)
        // An item is downloaded only when both its MD5 and its URL are present.
        if (menuItemUrlMd5 != null && menuItemUrl != null) {
          tokenAssetsDownloader.downloadAssetIfNeeded(assetsGroup, menuItemUrlMd5, menuItemUrl, AuthyAssetsManager.Item.menu_item_url)
        }

        // Download menu_item_v2_url
        val menuItemV2Md5 = assetsResponseMapper.getAssetMD5(response, assetsGroup, AuthyAssetsManager.Item.menu_item_v2_url)
        val menuItemV2Url = assetsResponseMapper.getAssetUrl(response, assetsGroup, AuthyAssetsManager.Item.menu_item_v2_url)
        if (menuItemV2Md5 != null && menuItemV2Url != null) {
          tokenAssetsDownloader.downloadAssetIfNeeded(assetsGroup, menuItemV2Md5, menuItemV2Url, AuthyAssetsManager.Item.menu_item_v2_url)
        }

        // Download logo_url
        val logoMd5 = assetsResponseMapper.getAssetMD5(response, assetsGroup, AuthyAssetsManager.Item.logo_url)
        val logoUrl = assetsResponseMapper.getAssetUrl(response, assetsGroup, AuthyAssetsManager.Item.logo_url)
        if (logoMd5 != null && logoUrl != null) {
          tokenAssetsDownloader.downloadAssetIfNeeded(assetsGroup, logoMd5, logoUrl, AuthyAssetsManager.Item.logo_url)
        }
      } catch (e: Exception) {
        // Individual asset download failure
      }
    }
  }

  override suspend fun getAssetPath(assetsGroup: String, assetType: AuthyAssetsManager.Item): String? {
    val filePath = tokenAssetsDownloader.getFilePath(assetsGroup, assetType, false)
    // Returns null rather than a path to a file that is not on disk.
    return if (tokenAssetsDownloader.pathExists(filePath)) filePath else null
  }
}
