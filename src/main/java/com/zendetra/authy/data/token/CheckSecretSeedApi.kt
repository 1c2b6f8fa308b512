/*
 * Retrofit call that asks the server to check a device's soft token seed, passing a hash as the
 * sha query parameter.
 */
package com.zendetra.authy.data.token

import com.zendetra.authy.data.token.entity.ApiMessageResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CheckSecretSeedApi {

    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    suspend fun checkSecretSeed(
        @Path("device_id") deviceId: String,
        @Path("app_id") appId: String,
        @Query("sha") sha256: String,
    ): ApiMessageResponse
}
