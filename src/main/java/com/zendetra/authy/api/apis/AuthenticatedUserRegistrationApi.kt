/*
 * Declares the device-registration completion call and a Builder that gives an ApiBuilder three
 * request interceptors before creating the Retrofit service. Callers construct the Builder and
 * then call create().
 */
package com.zendetra.authy.api.apis

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor
import com.zendetra.authy.api.requestInterceptors.SignUpAuthenticationInterceptor
import com.zendetra.authy.models.data.DeviceRegistrationData
import okhttp3.OkHttpClient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthenticatedUserRegistrationApi {

    @POST("/json/users/{id}/devices/registration/complete")
    @FormUrlEncoded
    suspend fun completeVerification(
        @Path("id") authyId: String,
        @Field("pin") pin: String?,
        @Field("verify_token") verifyToken: String?,
        @Field("uuid") uuid: String
    ): DeviceRegistrationData


    class Builder(
        context: Context,
        okHttpClient: OkHttpClient,
        signUpAuthenticationInterceptor: SignUpAuthenticationInterceptor,
        accessTokenInterceptor: AccessTokenInterceptor
    ) : ApiBuilder(context, okHttpClient) {

        /**
         * Interceptors are handed over in this order: first the registration one built from
         * context, then the injected sign-up and access-token ones.
         */
        init {
            setRequestInterceptor(RegistrationRequestInterceptor(context))
            setRequestInterceptor(signUpAuthenticationInterceptor)
            setRequestInterceptor(accessTokenInterceptor)
        }

        fun create(): AuthenticatedUserRegistrationApi {
            return build().create(AuthenticatedUserRegistrationApi::class.java)
        }
    }
}
