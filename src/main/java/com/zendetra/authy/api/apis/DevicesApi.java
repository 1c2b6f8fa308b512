/*
 * Retrofit interface for device management. It lists a user's devices, reads and answers a pending
 * add-device request, renames or deletes a device, registers a push token, and toggles
 * multi-device settings. Some toggles are at user level (/json/users/{user_id}/devices/...) and
 * some are per device (/json/device/{device_id}/...). POST methods marked @FormUrlEncoded carry
 * form fields, while the others send no fields. The Builder attaches a
 * CompleteParamsRequestInterceptor before create() builds the proxy.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.LogTokenResponse;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.data.DeviceListResponse;
import com.zendetra.authy.models.data.PushRegisterResponse;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DevicesApi {
    /**
     * Value meant for the client field of registerPush.
     */
    String CLIENT_ANDROID = "android";

    @GET("/json/users/{user_id}/devices/{device_id}/registration/pending")
    Call<AddDeviceRequest> getAddDeviceRequestInfo(@Path("user_id") String userId, @Path("device_id") String deviceId);

    @GET("/json/users/{user_id}/devices")
    Call<DeviceListResponse> getDevicesList(@Path("user_id") String userId);

    /**
     * Same URL and return type as getDevicesList; the two differ only in name.
     */
    @GET("/json/users/{user_id}/devices")
    Call<DeviceListResponse> getDevicesListSync(@Path("user_id") String userId);

    @GET("/json/users/{device_id}/log_token")
    Call<LogTokenResponse> getLogToken(@Path("device_id") String deviceId);

    /**
     * Confirm and reject share one shape and differ only in the last path segment. Each needs the
     * request id from the pending request plus the pin.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/registration/{request_id}/confirm")
    Call<Void> confirmMultiDeviceRequest(@Path("user_id") String userId, @Path("device_id") String deviceId
            , @Path("request_id") String requestId, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/registration/{request_id}/reject")
    Call<Void> rejectMultiDeviceRequest(@Path("user_id") String userId, @Path("device_id") String deviceId
            , @Path("request_id") String requestId, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/update")
    Call<Void> rename(@Path("user_id") String userId, @Path("device_id") String deviceId, @Field("name") String newName);

    @POST("/json/users/{user_id}/devices/{device_id}/delete")
    Call<Void> deleteDevice(@Path("user_id") String userId, @Path("device_id") String deviceId);

    /**
     * Retrofit binds by annotation, not by position, so having the path values last is harmless. A
     * null isFcmDevice leaves fcm_device out of the form.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/push/register")
    Call<PushRegisterResponse> registerPush(@Field("device_token") String deviceToken, @Field("client") String client, @Field("fcm_device") Boolean isFcmDevice
             ,@Path("user_id") String userId, @Path("device_id") String deviceId);

    @POST("/json/users/{user_id}/devices/disable")
    Call<Void> setDisableMultiDevice(@Path("user_id") String userId);

    @POST("/json/users/{user_id}/devices/enable")
    Call<Void> setEnableMultiDevice(@Path("user_id") String userId);

    @POST("/json/device/{device_id}/multidevice_push_only/disable")
    Call<Void> setDisableMultiDevicePushOnly(@Path("device_id") String deviceId);

    @POST("/json/device/{device_id}/multidevice_push_only/enable")
    Call<Void> setEnableMultiDevicePushOnly(@Path("device_id") String deviceId);

    class Builder extends ApiBuilder {
        public Builder(Context context, OkHttpClient muOkHttpClient) {
            super(context, muOkHttpClient);
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public DevicesApi create() {
            return build().create(DevicesApi.class);
        }
    }
}
