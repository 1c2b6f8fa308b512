/*
 * Declares Retrofit suspend endpoints for device sync with and without authentication, push
 * registration and pending add-device lookups, each parsed into its response class.
 */
package com.zendetra.authy.data.device

import com.zendetra.authy.data.device.entity.AddDeviceInfoResponse
import com.zendetra.authy.data.device.entity.AuthenticatedSyncResponse
import com.zendetra.authy.data.device.entity.NonAuthenticatedSyncResponse
import com.zendetra.authy.data.token.entity.ApiMessageResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DeviceApi {

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root of its base URL. Null
     * query values are left out of the request, and appVersion is sent as decimal text.
     */
    @GET("/json/devices/{device_id}/auth_sync")
    suspend fun authSync(@Path("device_id") deviceId: String?,
                         @Query("ga_ver") authenticatorTokenVersion: String?,
                         @Query("ga_timestamp") timestamp: String?,
                         @Query("authy_ver") appVersion: Int): AuthenticatedSyncResponse

    @GET("/json/devices/{device_id}/non_auth_sync")
    suspend fun nonAuthSync(@Path("device_id") deviceId: String,
                         @Query("ga_ver") gaVersion: String): NonAuthenticatedSyncResponse

    /**
     * Sends the fields as a form-encoded body, with isFCM written as the text true or false.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/push/register")
    suspend fun registerPush(@Field("device_token") deviceToken: String,
                             @Field("client") client: String,
                             @Field("fcm_device") isFCM: Boolean,
                             @Path("user_id") userId: String,
                             @Path("device_id") deviceId: String): ApiMessageResponse

    @GET("/json/users/{user_id}/devices/{device_id}/registration/pending")
    suspend fun getPendingAddDeviceRequest(@Path("user_id") userId: String,
                                         @Path("device_id") deviceId: String): AddDeviceInfoResponse
}
