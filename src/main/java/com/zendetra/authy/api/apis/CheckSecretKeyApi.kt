/*
 * Declares a deprecated secret-key check that returns a raw Call. Its Builder adds an asynchronous
 * RxJava call adapter factory and a registration interceptor before creating the service.
 */
package com.zendetra.authy.api.apis

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor
import com.zendetra.authy.models.data.ServerMessage
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The AppsApi replacement hits the same URL but takes appId as a String and returns Call<Void>.
 * Callers must convert the id and will get no decoded ServerMessage.
 */
@Deprecated("Use AppsApi instead.", ReplaceWith("AppsApi"))
interface CheckSecretKeyApi {
    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    @Throws(Exception::class)
    fun checkSecretKey(
            @Path("device_id") deviceId: String,
            @Path("app_id") appId: Int,
            @Query("sha") sha: String): Call<ServerMessage>

    class Builder(context: Context, okHttpClient: OkHttpClient) : ApiBuilder(context, okHttpClient) {
        init {
            addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync())
            setRequestInterceptor(RegistrationRequestInterceptor(context))
        }

        fun create(): CheckSecretKeyApi {
            return build().create(CheckSecretKeyApi::class.java)
        }
    }
}
