package com.zendetra.authy.api.apis

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.apps.authy.datasource.model.EnrollUserToAppResponse
import com.zendetra.authy.models.SyncAuthyTokensRequest
import com.zendetra.authy.models.data.AuthenticatorTokensResponse
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.data.SyncAuthenticatorResponse
import com.zendetra.authy.models.data.SyncAuthyTokensResponse
import com.zendetra.authy.models.data.onetouch.OneTouchRegistrationData
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service interface for Authy apps and tokens endpoints.
 */
interface AppsApi {
    /**
     * Check secret key associated with the specific device.
     * @param deviceId Unique device ID
     * @param appId App Unique ID
     * @param sha Application secret key sha
     */
    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    fun checkSecretKey(
        @Path("device_id") deviceId: String,
        @Path("app_id") appId: String,
        @Query("sha") sha: String
    ): Call<Void>

    /**
     * Enables one-touch feature of the app.
     * @param deviceId Unique device ID
     * @param appId App Unique ID
     */
    @FormUrlEncoded
    @POST("/json/devices/{device_id}/onetouch/enable")
    fun enableOneTouch(
        @Path("device_id") deviceId: String,
        @Field("app_id") appId: String
    ): Call<OneTouchRegistrationData>

    /**
     * Disables one-touch feature of the app.
     * @param deviceId Unique device ID
     * @param appId App Unique ID
     */
    @FormUrlEncoded
    @POST("/json/devices/{device_id}/onetouch/disable")
    fun disableOneTouch(
        @Path("device_id") deviceId: String,
        @Field("app_id") appId: String
    ): Call<Void>

    /**
     * Retrieve all authenticator tokens for current user
     * @param userId Unique user ID
     * @param commaSeparatedAppIds App Ids separated by comma
     * @param deviceId Unique device ID
     */
    @GET("/json/users/{user_id}/authenticator_tokens")
    fun syncAuthenticatorTokens(
        @Path("user_id") userId: String,
        @Query("apps") commaSeparatedAppIds: String,
        @Query("device_id") deviceId: String
    ): Call<AuthenticatorTokensResponse>

    /**
     * Update authenticator token for the current user
     * @param userId Unique user ID
     * @param tokenId Unique token ID
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/update")
    fun updateAuthenticatorToken(
        @Path("user_id") userId: String,
        @Field("name") name: String,
        @Field("token_id") tokenId: String,
        @Field("account_type") accountType: String,
        @Field("encrypted_seed") encryptedSeed: String,
        @Field("key_derivation_iterations") derivationIteration: Int,
        @Field("salt") salt: String,
        @Field("password_timestamp") passwordTimestamp: Long?,
        @Field("original_name") originalName: String,
        @Field("digits") digits: Int,
        @Field("issuer") originalIssuer: String,
        @Field("logo") logo: String,
        @Field("unique_iv") iv: String
    ): Call<Void>

    /**
     * Delete Authenticator token
     * @param userId Unique user ID
     * @param tokenId Unique token ID
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/delete")
    fun deleteAuthenticatorToken(
        @Path("user_id") userId: String,
        @Field("token_id") tokenId: String
    ): Call<ServerMessage>

    /**
     * Retrieve configuration for authenticator apps
     */
    @GET("/json/authenticator_tokens/config")
    fun syncAuthenticatorApps(): Call<SyncAuthenticatorResponse>

    /**
     * Report an authy token
     */
    @FormUrlEncoded
    @POST("/json/devices/{device_id}/apps/{app_id}/report")
    suspend fun reportAuthyToken(
        @Path("device_id") deviceId: String,
        @Path("app_id") appId: Long,
        @Field("reasons[]") reasons: List<String>,
        @Field("other_reason") otherReason: String?
    ): ServerMessage

    /**
     * This endpoint is called for enroll the user to the application.
     *
     * @param userId   Authy's user ID
     * @param deviceId Authy's device ID
     * @param jwtToken A jwt token
     */
    @FormUrlEncoded
    @POST("/json/v2/users/{user_id}/devices/{device_id}/registration/enroll")
    suspend fun enrollUserInAuthyApp(
        @Path("user_id") userId: String,
        @Path("device_id") deviceId: String,
        @Field("jwt_token") jwtToken: String
    ): EnrollUserToAppResponse

    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/apps/sync")
    fun syncAuthyTokens(
        @Path("user_id") userId: String,
        @Path("device_id") deviceId: String,
        @FieldMap syncAuthyTokensRequest: SyncAuthyTokensRequest,
        @Field("last_unlock_method_used") unlockMethod: String,
        @Field("enabled_unlock_methods[]") enabledUnlockMethods: List<String>,
        @Field("last_unlock_date") lastUnlockDate: Long?
    ): Call<SyncAuthyTokensResponse>

    /**
     * Builds the AppsApi client on the shared ApiBuilder setup, using the OkHttpClient passed in
     * rather than one of its own.
     */
    class Builder(context: Context, okHttpClient: OkHttpClient) :
        ApiBuilder(context, okHttpClient) {

        init {
            // Registered in init so it is already in place when create() calls build(). Every
            // AppsApi call made through this builder goes through it.
            setRequestInterceptor(CompleteParamsRequestInterceptor(context))
        }

        fun create(): AppsApi {
            // build() runs on every create() call, so keep the returned AppsApi rather than
            // calling create() for each request.
            return build().create(AppsApi::class.java)
        }
    }
}
