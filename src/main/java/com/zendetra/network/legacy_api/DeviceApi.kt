/*
 * Declares an internal, suspending Retrofit POST that requests an access token, decoded into
 * GenerateAccessTokenResponse.
 */
package com.zendetra.network.legacy_api

import com.zendetra.network.legacy_api.model.GenerateAccessTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

internal interface DeviceApi {
    /**
     * FormUrlEncoded is required for the Field parameters: the three otp values go in the query
     * string, while action, code challenge and device ID go in the form body.
     */
    @FormUrlEncoded
    @POST("/json/devices/access_token/generate")
    suspend fun generateAccessToken(
        @Query("otp1") otp1: String,
        @Query("otp2") otp2: String,
        @Query("otp3") otp3: String,
        @Field("action") action: String,
        @Field("code_challenge") codeChallenge: String,
        @Field("device_id") deviceId: String,
    ): GenerateAccessTokenResponse
}
