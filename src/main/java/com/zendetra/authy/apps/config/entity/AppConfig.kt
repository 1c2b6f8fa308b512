/*
 * Downloaded app configuration implementing Config, with an id, an update timestamp, asset urls
 * and mutable image slots. backgroundColorInt is parsed from backgroundColor when the object is
 * built and falls back to white.
 */
package com.zendetra.authy.apps.config.entity

import com.zendetra.authy.models.AssetData

data class AppConfig(
    override val issuer: String,
    override val name: String,
    override val backgroundColor: String,
    val id: String,
    val updateAfterDate: Long,
    val urls: Map<String, String>? = null,
    var logo: Image? = null,
    var menuItem: Image? = null,
    var menuItemV2: Image? = null,
    @Transient var downloaded: Boolean = false,
    override var backgroundColorInt: Int? = getColor(backgroundColor, "#FFFFFF"),
) : Config {
    /**
     * Uses tokenLabel for both issuer and name, an empty id and an update time of 0. It throws if
     * tokenLabel or backgroundColor is null.
     */
    constructor(assetData: AssetData) : this(
        assetData.tokenLabel!!,
        assetData.tokenLabel!!,
        assetData.backgroundColor!!,
        "",
        0L
    )

    /**
     * Re-parses the color string into backgroundColorInt, using white if parsing fails.
     */
    fun loadColors() {
        backgroundColorInt = getColor(backgroundColor, "#FFFFFF")
    }
}
