/*
 * Retrofit API that posts one event to add_record, sending a prebuilt JSON body and the token in
 * an Access-Token header.
 */
package com.zendetra.analytics.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface AuthyLogsService {

    @POST("add_record")
    suspend fun sendEvent(
        @Header("Access-Token") accessToken: String,
        @Body rawJson: RequestBody,
    )
}
