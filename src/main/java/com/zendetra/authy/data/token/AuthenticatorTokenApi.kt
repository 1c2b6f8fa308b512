/*
 * Retrofit endpoints for one user's authenticator tokens: reading the config and the sync
 * password, pulling the token list, and posting updates and deletions as form fields. Every call
 * except update returns a parsed body. Update returns nothing, so a non-2xx reply shows up only as
 * a thrown HttpException.
 */
package com.zendetra.authy.data.token

import com.zendetra.authy.data.token.entity.ApiMessageResponse
import com.zendetra.authy.data.token.entity.SyncAuthenticatorConfigResponse
import com.zendetra.authy.data.token.entity.SyncAuthenticatorTokensResponse
import com.zendetra.authy.data.token.entity.SyncPasswordResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthenticatorTokenApi {

    @GET("/json/authenticator_tokens/config")
    suspend fun syncAuthenticatorConfig(): SyncAuthenticatorConfigResponse

    @GET("/json/users/{user_id}/authenticator_tokens/sync_password")
    suspend fun syncPassword(@Path("user_id") userId: String): SyncPasswordResponse

    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/update")
    suspend fun updateAuthenticatorToken(
        @Path("user_id") userId: String,
        @Field("name") name: String,
        @Field("token_id") tokenId: String,
        @Field("account_type") accountType: String,
        @Field("encrypted_seed") encryptedSeed: String,
        @Field("salt") salt: String,
        @Field("password_timestamp") passwordTimestamp: Long?,
        @Field("original_name") originalName: String,
        @Field("digits") digits: Int,
        @Field("issuer") originalIssuer: String,
        @Field("logo") logo: String
    )

    @GET("/json/users/{user_id}/authenticator_tokens")
    suspend fun syncAuthenticatorTokens(
        @Path("user_id") userId: String,
        @Query("apps") commaSeparatedAppIds: String,
        @Query("device_id") deviceId: String,
    ): SyncAuthenticatorTokensResponse

    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/delete")
    suspend fun deleteAuthenticatorToken(
        @Path("user_id") userId: String,
        @Field("token_id") tokenId: String,
    ): ApiMessageResponse
}
