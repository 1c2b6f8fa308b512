/*
 * Declares a suspending Retrofit GET that fetches one access token and decodes it into
 * VerifyTokenAccessTokenResponse.
 */
package com.zendetra.network

import com.zendetra.network.model.VerifyTokenAccessTokenResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface VerifyTokenApi {
    /**
     * Both identifiers fill path segments, and the account identifier travels as the
     * Twilio-Account header.
     */
    @GET("/json/devices/verify/services/{serviceSid}/access_tokens/{tokenSid}")
    suspend fun getVerifyTokenAccessToken(
        @Path("serviceSid") serviceSid: String,
        @Path("tokenSid") accessTokenSid: String,
        @Header("Twilio-Account") twilioAccountSid: String,
    ): VerifyTokenAccessTokenResponse
}
