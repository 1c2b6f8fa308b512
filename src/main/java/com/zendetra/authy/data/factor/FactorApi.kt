/*
 * Retrofit call that fetches one access token for a verify service, passing the account id in a
 * header instead of the path.
 */
package com.zendetra.authy.data.factor

import com.zendetra.authy.data.factor.entity.AccessTokenResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface FactorApi {

    @GET("/json/devices/verify/services/{serviceSid}/access_tokens/{tokenSid}")
    suspend fun getAccessToken(
        @Path("serviceSid") serviceSid: String,
        @Path("tokenSid") tokenSid: String,
        @Header("Twilio-Account") accountSid: String,
    ): AccessTokenResponse
}
