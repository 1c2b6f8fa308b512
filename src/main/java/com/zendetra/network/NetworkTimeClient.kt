/*
 * Suspends on that HEAD request and returns its headers with lowercased names, or an empty map
 * when the call fails.
 */
package com.zendetra.network

import javax.inject.Inject

class NetworkTimeClient @Inject constructor(
    private val networkTimeApi: NetworkTimeApi,
) {
    suspend fun getApiHeaders(
        url: String = apiUrl("https://api.zendetra.com"),
    ): Map<String, String> {
        return networkTimeApi.getApiHeaders(url).headers()
    }
}
