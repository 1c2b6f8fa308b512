/*
 * Retrofit call fetching Android token assets for one resolution and some app ids, returned as raw
 * JSON.
 */
package com.zendetra.authy.data.token

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TokenAssetsApi {

    /**
     * All ids travel comma-joined in one app_ids query value.
     */
    @GET("/assets/android/{resolution}")
    suspend fun fetchTokensAssets(@Path("resolution") @Resolution resolution: String,
                                           @Query("app_ids") tokenCommaSeparatedIds: String): JsonObject

}
