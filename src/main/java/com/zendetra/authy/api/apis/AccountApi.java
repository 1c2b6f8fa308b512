/*
 * Retrofit interface for account endpoints under /json/users/{user_id}. It covers reading user
 * info for one device, requesting an email change, the phone-change calls (request a pin, request
 * the change, confirm with the pin) and uploading a backup key with its salt and iteration count.
 * POST methods send form-encoded fields, and calls typed Void discard the response body. The
 * nested Builder attaches a CompleteParamsRequestInterceptor and turns the built Retrofit into a
 * proxy for this interface.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.data.UserInfo;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccountApi {

    @GET("/json/users/{user_id}/devices/{device_id}")
    Call<UserInfo> getUserInfo(@Path("user_id") String userId, @Path("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/change_email/request")
    Call<Void> changeEmailRequest(@Path("user_id") String userId, @Field("new_email") String newEmail);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/change_phone/request_pin")
    Call<ServerMessage> requestPin(@Path("user_id") String userId, @Field("via") String via);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/change_phone/request")
    Call<Void> changePhoneRequest(@Path("user_id") String userId, @Field("new_cellphone") String newCellphone, @Field("new_country_code") String newCountryCode);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/change_phone/confirm")
    Call<Void> confirmChangePhone(@Path("user_id") String userId, @Field("pin") String pin);

    /**
     * The int iterations value is sent as its decimal text, so 10000 becomes iterations=10000 in
     * the form body.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/backup_key")
    Call<Void> uploadBackupKey(@Path("user_id") String userId,
                               @Field("backup_key") String backupKey,
                               @Field("salt") String salt,
                               @Field("iterations") int iterations);

    class Builder extends ApiBuilder {
        public Builder(Context context, OkHttpClient muOkHttpClient) {
            super(context, muOkHttpClient);
            // Set in the constructor so the interceptor is in place before create() calls build().
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public AccountApi create() {
            // Every create() call runs build() again rather than reusing an earlier Retrofit.
            return build().create(AccountApi.class);
        }
    }
}
