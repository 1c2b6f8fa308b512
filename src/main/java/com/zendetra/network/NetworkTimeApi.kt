/*
 * Sends a Retrofit HEAD request to a URL the caller supplies, so only response headers come back.
 */
package com.zendetra.network

import retrofit2.Call
import retrofit2.http.HEAD
import retrofit2.http.Url

interface NetworkTimeApi {
    @HEAD
    fun getApiHeaders(@Url url: String): Call<Void>
}
