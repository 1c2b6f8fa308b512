package com.zendetra.authy.api;

import com.zendetra.network.ApiUrlKt;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the Builder of each legacy Retrofit interface: the shared client plus the interceptors and
 * factories a Builder adds, against the API host. Gson is added last, after any converter a Builder
 * adds, because it accepts every type.
 */
public class ApiBuilder {

    private static final String BASE_URL = "https://api.zendetra.com";

    private final OkHttpClient.Builder clientBuilder;
    private final Retrofit.Builder retrofitBuilder;

    public ApiBuilder(Context context, OkHttpClient okHttpClient) {
        this.clientBuilder = okHttpClient.newBuilder();
        this.retrofitBuilder = new Retrofit.Builder().baseUrl(ApiUrlKt.apiUrl(BASE_URL));
    }

    /**
     * Interceptors run in the order they are set.
     */
    public void setRequestInterceptor(Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
    }

    public void addCallAdapterFactory(CallAdapter.Factory factory) {
        retrofitBuilder.addCallAdapterFactory(factory);
    }

    public void addConverterFactory(Converter.Factory factory) {
        retrofitBuilder.addConverterFactory(factory);
    }

    public Retrofit build() {
        return retrofitBuilder
                .addConverterFactory(GsonConverterFactory.create())
                .client(clientBuilder.build())
                .build();
    }

    public static HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }
}
