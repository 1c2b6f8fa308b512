/*
 * Declares the Retrofit endpoints used for authenticated and unauthenticated device sync, and for
 * fetching the authenticator-token sync password. Each endpoint returns a Call that the caller
 * must execute or enqueue. The nested Builder installs CompleteParamsRequestInterceptor on the
 * ApiBuilder before any build(), so every SyncApi it creates uses that interceptor.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.data.sync.SyncResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SyncApi {

    /**
     * The device id fills the path segment, and the version and timestamp values travel as query
     * parameters.
     */
    @GET("/json/devices/{device_id}/auth_sync")
    Call<SyncResponse> syncDeviceSync(@Path("device_id") String uuid,
                                      @Query("ga_ver") String gaVersion,
                                      @Query("ga_timestamp") String timestamp,
                                      @Query("authy_ver") int authyVersion) throws Exception;

    @GET("/json/devices/{device_id}/non_auth_sync")
    Call<SyncResponse> syncNonAuthSync(@Path("device_id") String uuid,
                                       @Query("ga_ver") String gaVersion)throws Exception;


    @GET("/json/users/{user_id}/authenticator_tokens/sync_password")
    Call<SyncPassword> getSyncPassword(@Path("user_id") String userId);

    class Builder extends ApiBuilder{

        public Builder(Context context, OkHttpClient client) {
            super(context, client);
            // This is set in the constructor so that it is already in place when create() calls
            // build().
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public SyncApi create(){
            return build().create(SyncApi.class);
        }
    }
}
