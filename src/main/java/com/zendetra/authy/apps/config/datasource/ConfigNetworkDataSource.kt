/*
 * A suspending download of an AppConfig for a logo name and resolution, which may return null.
 */
package com.zendetra.authy.apps.config.datasource

import com.zendetra.authy.apps.config.entity.AppConfig

interface ConfigNetworkDataSource {
    suspend fun downloadConfig(
        logoName: String,
        resolution: String,
    ): AppConfig?
}
