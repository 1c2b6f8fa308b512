/*
 * Fetches an app configuration from the remote config API, retrying once after a wait, and checks
 * whether a remote image has changed. downloadConfig requests the config and converts it to an
 * AppConfig. If that yields null, it waits for the server's retry_after seconds, or one second,
 * and tries again. Failures are logged and become null or false rather than exceptions.
 * hasETagChanged is separate and sends a conditional HEAD request.
 */
package com.zendetra.authy.apps.config.datasource

import com.zendetra.authy.apps.config.api.ConfigApi
import com.zendetra.authy.apps.config.api.response.ConfigResponse
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Resolution
import com.zendetra.authy.apps.config.entity.getConfigFromResponse
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

private const val ETagIfNoneMatch = "If-None-Match"

class ConfigApiDataSource @Inject constructor(
    private val configApi: ConfigApi,
    private val userIdProvider: UserIdProvider
) {
    suspend fun downloadConfig(
        resolution: Resolution,
        logo: String? = null,
        originalName: String? = null
    ): AppConfig? {
        val response = getConfigFromApi(resolution, logo, originalName)
        // With a retry_after of 5, this means a 5-second wait and a second request, so there are
        // at most two API calls in all.
        return loadResponse(response)
            ?: retry(
                delayInSeconds = response?.retry_after ?: 1L,
                shouldRetry = { it == null },
                download = { loadResponse(getConfigFromApi(resolution, logo, originalName)) }
            )
    }

    private suspend fun getConfigFromApi(
        resolution: Resolution,
        logo: String? = null,
        originalName: String? = null
    ): ConfigResponse? =
        try {
            configApi
                .generateConfig(
                    userId = userIdProvider.id!!,
                    resolution = resolution.name,
                    logo = logo,
                    originalName = originalName,
                    platform = "android"
                )
        } catch (e: Exception) {
            Log.logException(e)
            null
        }

    private fun loadResponse(response: ConfigResponse?): AppConfig? =
        response?.let {
            try {
                getConfigFromResponse(response)
            } catch (e: Exception) {
                // Parse failures are logged only when the response has no retry_after, since a
                // response asking the client to wait is not expected to parse.
                if (response.retry_after == null) {
                    Log.logException(e)
                }
                null
            }
        }

    private suspend fun <T> retry(
        times: Int = 1,
        delayInSeconds: Long = 1,
        shouldRetry: (T) -> Boolean = { false },
        download: suspend () -> T
    ): T {
        // Waits before the first attempt. Then come times-1 checked attempts and one unchecked
        // last attempt, so a times of 1 or less gives a single download.
        delay(TimeUnit.SECONDS.toMillis(delayInSeconds))
        repeat(times - 1) {
            val result = download()
            if (shouldRetry(result).not()) {
                return result
            } else {
                delay(TimeUnit.SECONDS.toMillis(delayInSeconds))
            }
        }
        return download() // last attempt
    }

    suspend fun hasETagChanged(imageURL: URL, eTag: String?): Boolean {
        var connection: HttpURLConnection? = null
        return coroutineScope {
            try {
                connection =
                    FirebasePerfUrlConnection.instrument(imageURL.openConnection()) as HttpURLConnection
                connection?.requestMethod = "HEAD"
                connection?.setRequestProperty(ETagIfNoneMatch, eTag)
                connection?.connect()
                // True only on 200. A 304 from a matching ETag, any other status or an exception
                // gives false.
                connection?.responseCode == HttpURLConnection.HTTP_OK
            } catch (e: Exception) {
                Log.logException(e)
                false
            } finally {
                connection?.disconnect()
            }
        }
    }
}
