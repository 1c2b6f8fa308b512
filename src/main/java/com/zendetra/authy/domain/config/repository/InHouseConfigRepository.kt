/*
 * Groups config access by source: a server token and config, a local resource copy, and a cache.
 * getToken and getConfigFromServer take bare values, and the implementation adds the scheme
 * prefixes, not the callers.
 */
package com.zendetra.authy.domain.config.repository

import com.zendetra.authy.models.data.ConfigServerTokenResponse
import kotlinx.coroutines.flow.Flow

interface InHouseConfigRepository {

    fun getToken(clientId: String): Flow<ConfigServerTokenResponse>
    fun getConfigFromServer(
        token: String,
        authyId: String,
        countryCode: String,
        isWhatsappAvailable: Boolean
    ): Flow<String>
    fun getConfigFromResource(): Flow<String>
    fun getConfigFromCache(): Flow<String>
    fun storeConfigToCache(config: String): Flow<Unit>
}
