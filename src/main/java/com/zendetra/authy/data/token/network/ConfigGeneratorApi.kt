/*
 * Declares a Retrofit endpoint that asks the server to generate assets for one user and returns
 * the parsed config response.
 */
package com.zendetra.authy.data.token.network

import com.zendetra.authy.data.token.entity.ConfigApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigGeneratorApi {
    @FormUrlEncoded
    @POST("/json/users/{user_id}/assets/generate")
    suspend fun generateConfig(
        @Path("user_id") userId: String,
        @Query("resolution") resolution: String,
        @Field("logo") logo: String,
        @Query("platform") platform: String,
    ): ConfigApiResponse
}
