/*
 * Gives one entry point to the in-house config, sending token and server requests to the network
 * source, resource reads to the local source and cache reads and writes to the cache source. Each
 * method returns its source's Flow as it is. Nothing here chains the calls or falls back between
 * sources.
 */
package com.zendetra.authy.domain.config.repository

import com.zendetra.authy.models.data.ConfigServerTokenResponse
import kotlinx.coroutines.flow.Flow

class ConcreteInHouseConfigRepository(
    private val inHouseConfigNetworkDataSource: InHouseConfigNetworkDataSource,
    private val inHouseConfigLocalDataSource: InHouseConfigLocalDataSource,
    private val inHouseConfigCacheDataSource: InHouseConfigCacheDataSource
) : InHouseConfigRepository {

    override fun getToken(clientId: String): Flow<ConfigServerTokenResponse> {
        // No encoding happens here: a clientId of abc goes out as "Basic abc".
        return inHouseConfigNetworkDataSource.getToken("Basic $clientId")
    }

    /**
     * The token is prefixed with "Bearer ", so passing a value that already starts with that
     * prefix would double it.
     */
    override fun getConfigFromServer(
        token: String,
        authyId: String,
        countryCode: String,
        isWhatsappAvailable: Boolean
    ): Flow<String> = inHouseConfigNetworkDataSource.getConfig(
        "Bearer $token",
        authyId,
        countryCode,
        isWhatsappAvailable
    )

    override fun getConfigFromResource(): Flow<String> {
        return inHouseConfigLocalDataSource.getConfig()
    }

    override fun getConfigFromCache(): Flow<String> {
        return inHouseConfigCacheDataSource.getConfig()
    }

    override fun storeConfigToCache(config: String): Flow<Unit> {
        return inHouseConfigCacheDataSource.setConfig(config)
    }
}
