/*
 * Retrofit endpoints for Authy tokens on a user's device: syncing apps with a JSON body, enrolling
 * the user with a JWT, and reporting an app with reasons.
 */
package com.zendetra.authy.data.token

import com.zendetra.authy.data.token.entity.ApiMessageResponse
import com.zendetra.authy.data.token.entity.EnrollUserToAuthyTokenResponse
import com.zendetra.authy.data.token.entity.SyncAuthyTokensRequest
import com.zendetra.authy.data.token.entity.SyncAuthyTokensResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthyTokenApi {
    @POST("/json/users/{user_id}/devices/{device_id}/apps/sync")
    suspend fun syncAuthyTokens(
        @Path("user_id") userId: String,
        @Path("device_id") deviceId: String,
        @Body syncAuthyTokensRequest: SyncAuthyTokensRequest
    ): SyncAuthyTokensResponse

    @FormUrlEncoded
    @POST("/json/v2/users/{user_id}/devices/{device_id}/registration/enroll")
    suspend fun enrollUserInAuthyToken(
        @Path("user_id") userId: String,
        @Path("device_id") deviceId: String,
        @Field("jwt_token") jwtToken: String,
    ): EnrollUserToAuthyTokenResponse

    @FormUrlEncoded
    @POST("/json/devices/{device_id}/apps/{app_id}/report")
    suspend fun reportAuthyToken(
        @Path("device_id") deviceId: String,
        @Path("app_id") appId: Long,
        @Field("reasons[]") reasons: List<String>,
        @Field("other_reason") otherReason: String,
    ): ApiMessageResponse
}
