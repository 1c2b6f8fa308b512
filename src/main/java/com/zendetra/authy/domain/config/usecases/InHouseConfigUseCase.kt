package com.zendetra.authy.domain.config.usecases

import kotlinx.coroutines.flow.Flow

interface InHouseConfigUseCase {

    /**
     * Loads InHouse configuration data from the server and caches it
     */
    fun load(authyId: String, countryCode: String, isWhatsappAvailable: Boolean): Flow<Unit>

    /**
     * Emits one value for key, from cache or else the bundled default.
     */
    fun <T> getConfigData(key: String, typeToken: Class<T>): Flow<T>
}
