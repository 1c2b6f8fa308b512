/*
 * Private file-level constants holding the same URL keys that AssetType uses.
 */
@file:JvmName("AssetTypeKt")

package com.zendetra.authy.apps.config.entity

private const val Logo = "logo_url"
private const val MenuItem = "menu_item_url"
private const val MenuItemV2 = "menu_item_v2_url"
