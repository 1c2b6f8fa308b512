/*
 * Declares the config server's Retrofit endpoints: both POST calls send the caller's authorization
 * header and suspend until the response is read.
 */
package com.zendetra.authy.api.apis

import com.zendetra.authy.models.data.ConfigServerTokenResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface ConfigServerApi {

    @POST("Token")
    suspend fun getToken(
        @Header("authorization") authorizationToken: String,
    ): ConfigServerTokenResponse

    /**
     * The fields are form-encoded, and Retrofit leaves a null AuthyID or CountryCode out of the
     * body.
     */
    @FormUrlEncoded
    @POST("ExperimentConfig")
    suspend fun experimentConfig(
        @Header("authorization") authorizationToken: String,
        @Field("AuthyID") authyId: String?,
        @Field("CountryCode") countryCode: String?,
        @Field("WhatsappInstalled") isWhatsappAvailable: Boolean,
    ): ResponseBody

}
