/*
 * Declares a Retrofit GET that fetches user info for a user and device id pair. The nested Builder
 * extends ApiBuilder and produces the service.
 */
package com.zendetra.authy.data.user.info

import android.content.Context

import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.models.data.UserInfo

import okhttp3.OkHttpClient

import retrofit2.http.GET
import retrofit2.http.Path

interface UserInfoApi {
    @GET("/json/users/{user_id}/devices/{device_id}")
    suspend fun getUserInfo(
        @Path("user_id") userId: String,
        @Path("device_id") deviceId: String
    ): UserInfo

    class Builder(
        context: Context,
        okHttpClient: OkHttpClient
    ) : ApiBuilder(context, okHttpClient) {
        /**
         * The interceptor is set in init, so it is already in place when create() calls build().
         */
        init {
            setRequestInterceptor(CompleteParamsRequestInterceptor(context))
        }

        /**
         * Builds the Retrofit instance from the base builder and creates a UserInfoApi service
         * from it.
         */
        fun create(): UserInfoApi {
            return super.build().create(UserInfoApi::class.java)
        }
    }
}
