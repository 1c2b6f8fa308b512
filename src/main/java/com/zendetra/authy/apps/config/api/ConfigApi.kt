/*
 * Declares a Retrofit endpoint that asks the server to generate assets for one user, and the
 * builder that binds it. Builder adds a request interceptor in its constructor, and create() then
 * builds Retrofit and binds this interface, so the interceptor is in place before any call.
 */
package com.zendetra.authy.apps.config.api

import android.content.Context

import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.apps.config.api.response.ConfigResponse

import okhttp3.OkHttpClient

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigApi{

    class Builder(context: Context, okHttpClient: OkHttpClient) : ApiBuilder(context, okHttpClient) {
        init {
            this.setRequestInterceptor(CompleteParamsRequestInterceptor(context))
        }

        fun create() = build().create(ConfigApi::class.java)
    }

    /**
     * Retrofit leaves a null logo or originalName out of the form body, while resolution and
     * platform go in the query string.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/assets/generate")
    suspend fun generateConfig(
        @Path("user_id") userId: String,
        @Query("resolution") resolution: String,
        @Field("logo") logo: String?,
        @Field("original_name") originalName: String? = null,
        @Query("platform") platform: String
    ): ConfigResponse
}
