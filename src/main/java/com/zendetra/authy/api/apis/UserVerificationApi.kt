/*
 * Declares suspending calls for registering a device to the account named by authyId.
 * startVerification asks for a PIN over a chosen channel, completeVerification submits it, and
 * newDeviceRequestStatus reads a pending request's state by its request id. The Builder attaches a
 * registration interceptor and then the injected access-token interceptor before create() builds
 * the service.
 */
package com.zendetra.authy.api.apis

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import okhttp3.OkHttpClient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserVerificationApi {

    enum class PinType {
        call,
        sms,
        push,
        whatsapp
    }

    /**
     * Uses the same URL as the authenticated completion call, but pin and verifyToken are non-null
     * here, so both fields are always posted.
     */
    @POST("/json/users/{id}/devices/registration/complete")
    @FormUrlEncoded
    suspend fun completeVerification(
            @Path("id") authyId: String,
            @Field("pin") pin: String,
            @Field("verify_token") verifyToken: String,
            @Field("uuid") uuid: String
    ): DeviceRegistrationData

    @FormUrlEncoded
    @POST("/json/users/{id}/devices/registration/start")
    suspend fun startVerification(
            @Path("id") authyId: String,
            @Field("signature") signature: String,
            @Field("via") via: PinType,
            @Field("uuid") uuid: String
    ): RegisterNewDeviceResponse

    /**
     * Takes via as a plain String rather than PinType, so the value is sent exactly as given.
     */
    @FormUrlEncoded
    @POST("/json/authentication_token/generate")
    suspend fun getAuthenticationToken(
        @Field("phone_number") phoneNumber: String,
        @Field("via") via: String
    ): VerificationToken

    /**
     * This is a GET, so the signature travels in the query string rather than in a form body.
     */
    @GET("/json/users/{id}/devices/registration/{request_id}/status")
    suspend fun newDeviceRequestStatus(
        @Path("id") authyId: String,
        @Path("request_id") requestId: String,
        @Query("signature") signature: String
    ): StatusResponse

    class Builder(
        context: Context,
        okHttpClient: OkHttpClient,
        accessTokenInterceptor: AccessTokenInterceptor
    ) : ApiBuilder(context, okHttpClient) {

        init {
            setRequestInterceptor(RegistrationRequestInterceptor(context))
            setRequestInterceptor(accessTokenInterceptor)
        }

        fun create(): UserVerificationApi {
            return build().create(UserVerificationApi::class.java)
        }
    }
}
