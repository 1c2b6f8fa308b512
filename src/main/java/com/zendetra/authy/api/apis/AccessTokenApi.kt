/*
 * Declares one Retrofit call that POSTs a FetchAccessTokenRequest as the serialized body and
 * suspends until the FetchAccessTokenResponse is decoded.
 */
package com.zendetra.authy.api.apis

import com.zendetra.authy.models.data.access_token.FetchAccessTokenRequest
import com.zendetra.authy.models.data.access_token.FetchAccessTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AccessTokenApi {
    @POST("/json/devices/access_tokens/fetch")
    suspend fun fetchAccessToken(
        @Body fetchAccessTokenRequest: FetchAccessTokenRequest
    ): FetchAccessTokenResponse
}
