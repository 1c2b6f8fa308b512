/*
 * Retrofit API for the same token path as the GET service, but sent as a POST whose body carries
 * the device UUID and integrity token.
 */
package com.zendetra.analytics.api

import retrofit2.http.Body
import retrofit2.http.POST

internal interface NonauthenticatedJwtService {

    @POST("json/devices/events/access_tokens/fetch")
    suspend fun fetchAccessToken(
        @Body body: FetchNonauthenticatedJwtBody
    ): FetchAccessTokenResponse
}
