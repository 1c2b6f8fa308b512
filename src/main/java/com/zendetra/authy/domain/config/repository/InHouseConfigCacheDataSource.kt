/*
 * Reads and writes the cached config string, each as a Flow.
 */
package com.zendetra.authy.domain.config.repository

import kotlinx.coroutines.flow.Flow

interface InHouseConfigCacheDataSource {

    fun getConfig(): Flow<String>
    fun setConfig(config: String): Flow<Unit>
}
