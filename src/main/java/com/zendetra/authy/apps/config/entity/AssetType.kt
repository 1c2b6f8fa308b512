/*
 * Maps config URL keys to asset kinds. LOGO and LOGO_ALT share "logo_url", so the reverse lookup
 * returns LOGO for that key and never LOGO_ALT.
 */
package com.zendetra.authy.apps.config.entity

enum class AssetType(val value: String) {
    LOGO("logo_url"),
    LOGO_ALT("logo_url"),
    MENU_ITEM("menu_item_url"),
    MENU_ITEM_V2("menu_item_v2_url");

    companion object {
        /**
         * Returns null for any unknown key.
         */
        fun getAssetTypeFromName(name: String): AssetType? {
            return when (name) {
                "logo_url" -> LOGO
                "menu_item_url" -> MENU_ITEM
                "menu_item_v2_url" -> MENU_ITEM_V2
                else -> null
            }
        }
    }
}
