/*
 * Retrofit interface that fetches an asset manifest for one screen resolution, narrowed by the
 * app_ids query. Its Builder adds an API-key interceptor and a scalars converter.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.ApiKeyRequestInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AssetsApi {

    /**
     * The enum constant's name fills the path, so Resolution.extra_high requests
     * /assets/android/extra_high.
     */
    @GET("/assets/android/{resolution}")
    Call<String> getAssetsManifest(@Path("resolution") Resolution resolution,
                                   @Query("app_ids") String appIds) throws Exception;

    enum Resolution {
        high, med, low, extra_high
    }

    class Builder extends ApiBuilder {
        public Builder(Context context, OkHttpClient muOkHttpClient) {
            super(context, muOkHttpClient);
            setRequestInterceptor(new ApiKeyRequestInterceptor(context));
            // Needed so the Call<String> body is returned as raw text instead of going through a
            // JSON converter.
            addConverterFactory(ScalarsConverterFactory.create());
        }

        public AssetsApi create() {
            return build().create(AssetsApi.class);
        }
    }
}
