/*
 * Declares three suspending form-encoded calls that start, check and resend an email one-time
 * code. Each call is addressed by user id and an email type path segment, so emailType "primary"
 * gives /emails/primary/verify/start. The email address travels as a form field.
 */
package com.zendetra.authy.api.apis

import com.zendetra.authy.models.data.ServerMessage
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthenticatedEmailValidationApi {
    @POST("/json/users/{user_id}/emails/{email_type}/verify/start")
    @FormUrlEncoded
    suspend fun sendOtp(
        @Path("user_id") userId: String,
        @Path("email_type") emailType: String,
        @Field("email") emailId: String
    ): ServerMessage

    /**
     * Unlike the start and resend calls, this returns Response, so a non-2xx status reaches the
     * caller to inspect instead of being thrown as HttpException. optIn is posted as "true" or
     * "false".
     */
    @POST("/json/users/{user_id}/emails/{email_type}/verify/check")
    @FormUrlEncoded
    suspend fun verifyOtp(
        @Path("user_id") userId: String,
        @Path("email_type") emailType: String,
        @Field("email") emailId: String,
        @Field("otp") otp: String,
        @Field("opt_in") optIn: Boolean
    ): Response<ServerMessage>

    @POST("/json/users/{user_id}/emails/{email_type}/verify/resend")
    @FormUrlEncoded
    suspend fun resendOtp(
        @Path("user_id") userId: String,
        @Path("email_type") emailType: String,
        @Field("email") emailId: String
    ): ServerMessage
}
