/*
 * Fetches an app config for a logo and resolution from the config API and maps it to AppConfig,
 * making at most two requests. requestLogoFromApi turns any exception into null, so downloadConfig
 * sees only a response or null and lets the mapper decide success. If the retry also cannot be
 * mapped, the result is null.
 */
package com.zendetra.authy.apps.config.datasource

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.data.token.entity.ConfigApiResponse
import com.zendetra.authy.data.token.network.ConfigGeneratorApi
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class ConcreteConfigNetworkDataSource(
    private val configApi: ConfigGeneratorApi,
    private val configMapper: ConfigMapper,
    private val userRepository: UserRepository
) : ConfigNetworkDataSource {

    // Retries once after the server-provided delay (default one second) if the first response can't be mapped.
    override suspend fun downloadConfig(logoName: String, resolution: String): AppConfig? =
        requestLogoFromApi(logoName, resolution).let { response ->
            configMapper.toAppConfig(response) ?: run {
                // retryAfter is read as seconds: a response with retryAfter 3 waits 3000 ms, and a
                // null response waits 1000 ms.
                val retryInMilliseconds = TimeUnit.SECONDS.toMillis(response?.retryAfter ?: 1L)
                delay(retryInMilliseconds)
                configMapper.toAppConfig(requestLogoFromApi(logoName, resolution))
            }
        }

    private suspend fun requestLogoFromApi(
        logo: String,
        resolutionName: String
    ): ConfigApiResponse? = try {
        configApi.generateConfig(
            userRepository.getUserId(),
            resolutionName,
            logo,
            "android"
        )
    } catch (e: Exception) {
        // Returning null here makes a failed request look like an unmappable response, which
        // triggers the single retry.
        Log.logException(e)
        null
    }
}
