/*
 * Wraps each config server call in a cold Flow, so nothing is requested until it is collected.
 * Each collection makes one call and emits one value. Any Exception is replaced by what
 * ExceptionHelper.create builds from it and then rethrown.
 */
package com.zendetra.authy.domain.config.repository

import com.zendetra.authy.api.apis.ConfigServerApi
import com.zendetra.authy.models.data.ConfigServerTokenResponse
import com.zendetra.authy.models.exceptions.ExceptionHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteInHouseConfigNetworkDataSource(
    private val configServerApi: ConfigServerApi
) : InHouseConfigNetworkDataSource {

    /**
     * clientToken is passed through as given, and the repository has already added the Basic
     * prefix.
     */
    override fun getToken(clientToken: String): Flow<ConfigServerTokenResponse> = flow {
        try {
            val response = configServerApi.getToken(clientToken)
            emit(response)
        } catch (e: Exception) {
            throw ExceptionHelper.create(e)
        }
    }

    override fun getConfig(
        token: String,
        authyId: String,
        countryCode: String,
        isWhatsappAvailable: Boolean
    ): Flow<String> = flow {
        try {
            val response = configServerApi.experimentConfig(
                token,
                authyId,
                countryCode,
                isWhatsappAvailable
            )
            // The whole response is read into one string via string(), so a failure while reading
            // it is wrapped just like a failed request.
            emit(response.string())
        } catch (e: Exception) {
            throw ExceptionHelper.create(e)
        }
    }
}
