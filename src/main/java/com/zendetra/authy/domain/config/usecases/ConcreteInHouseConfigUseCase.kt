/*
 * Fetches a token, uses it to request configuration from the server, and stores any result in the
 * cache. Reads parse the cached JSON text and look up one top-level key, falling back to the
 * bundled resource when the cache lacks that key.
 */
package com.zendetra.authy.domain.config.usecases

import com.zendetra.authy.domain.config.repository.InHouseConfigRepository
import com.zendetra.authy.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ConcreteInHouseConfigUseCase(
    internal val inHouseConfigRepository: InHouseConfigRepository,
    private val gson: Gson,
) : InHouseConfigUseCase {

    override fun load(authyId: String, countryCode: String, isWhatsappAvailable: Boolean): Flow<Unit> =
        inHouseConfigRepository.getToken("MG9hMW1idDN2NzNhU2RMU1AxZDg=").flatMapMerge { tokenResponse ->
            inHouseConfigRepository.getConfigFromServer(tokenResponse.accessToken, authyId, "+$countryCode", isWhatsappAvailable)
                .flatMapMerge { configData ->
                    when (configData) {
                        // A null server response emits Unit without writing, so any previously
                        // cached config stays in place.
                        null -> flowOf(Unit)
                        else -> inHouseConfigRepository.storeConfigToCache(configData)
                    }
                }
        }

    override fun <T> getConfigData(key: String, typeToken: Class<T>): Flow<T> = flow {
        // Only the first value of each source flow is read.
        var element = getConfigDataFromCache(key).first()

        if (element == null) {
            // fallback to default config data resource
            element = getConfigDataFromResource(key).first()
        }

        // When the cache has the key, its value wins, even if the resource holds a different one.
        emit(gson.fromJson(element, typeToken))
    }

    private fun getConfigDataFromCache(key: String): Flow<JsonElement?> =
        getConfigDataFrom(inHouseConfigRepository.getConfigFromCache(), key)

    private fun getConfigDataFromResource(key: String): Flow<JsonElement?> =
        getConfigDataFrom(inHouseConfigRepository.getConfigFromResource(), key)

    private fun getConfigDataFrom(
        configFlow: Flow<String>,
        key: String,
    ): Flow<JsonElement?> =
        configFlow.map { configFlowValue ->
            val jsonObject = try {
                JsonParser().parse(configFlowValue).asJsonObject
            } catch (e: Exception) {
                // Text that is unparsable or not a JSON object is logged and treated as an empty
                // object, so every key reads as absent instead of failing the flow.
                Log.logException(e)
                JsonParser().parse("{}").asJsonObject
            }

            // A key stored as JSON null yields JsonNull rather than null, so no resource fallback
            // happens.
            if (jsonObject.has(key)) jsonObject[key] else null
        }
}
