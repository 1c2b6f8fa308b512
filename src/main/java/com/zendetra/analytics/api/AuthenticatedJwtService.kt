/*
 * Retrofit API that fetches an access token with a plain GET carrying no body or parameters.
 */
package com.zendetra.analytics.api

import retrofit2.http.GET

internal interface AuthenticatedJwtService {

    @GET("json/devices/events/access_tokens/fetch")
    suspend fun fetchAccessToken(): FetchAccessTokenResponse
}
