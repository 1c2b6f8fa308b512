/*
 * Declares three suspending email OTP calls keyed only by user id in the path. Send and resend
 * post no fields, while verify posts the code.
 */
package com.zendetra.authy.api.apis

import com.zendetra.authy.models.data.ServerMessage
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface EmailValidationApi {
    @POST("/json/user/{user_id}/email/send_otp")
    suspend fun sendOtp(
        @Path("user_id") userId: String
    ): ServerMessage

    @POST("/json/user/{user_id}/email/resend_otp")
    suspend fun resendOtp(
        @Path("user_id") userId: String
    ): ServerMessage

    /**
     * Returns Response, so the status of a rejected code reaches the caller instead of being
     * thrown.
     */
    @POST("/json/user/{user_id}/email/verify_otp")
    @FormUrlEncoded
    suspend fun verifyOtp(
        @Path("user_id") userId: String,
        @Field("otp") otp: String
    ): Response<ServerMessage>
}
