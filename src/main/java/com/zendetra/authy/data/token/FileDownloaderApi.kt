/*
 * Retrofit download call whose target URL is given per call; @Streaming hands back the body
 * without buffering it.
 */
package com.zendetra.authy.data.token

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloaderApi {

    /**
     * Wrapped in Response, so non-2xx replies return normally, and the caller must close the body.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url assetUrl: String): Response<ResponseBody>

}
