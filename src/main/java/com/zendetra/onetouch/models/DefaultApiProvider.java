/*
 * Builds Retrofit clients for OneTouchApi over OkHttp, creating a new one on each call with no
 * caching. Each client adds three interceptors in order: one given the SDK API key, one given the
 * accounts and nonce provider, then HTTP logging. Because of this order, the log shows the request
 * as the first two left it.
 */
package com.zendetra.onetouch.models;

import com.zendetra.onetouch.Constants;
import com.zendetra.onetouch.internal.models.api.OneTouchRequestInterceptor;
import com.zendetra.onetouch.internal.models.api.OneTouchSignerInterceptor;
import com.zendetra.onetouch.models.api.OneTouchApi;
import com.zendetra.onetouch.models.crypto.NonceProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DefaultApiProvider implements ApiProvider {

    private String sdkApiKey;
    private NonceProvider nonceProvider;
    /**
     * Starts at Constants.LOG_LEVEL and is read in createOneTouchApi, so setLogLevel affects only
     * clients built afterwards.
     */
    private HttpLoggingInterceptor.Level logLevel;

    public DefaultApiProvider(NonceProvider nonceProvider, String sdkApiKey) {
        this.sdkApiKey = sdkApiKey;
        this.logLevel = Constants.LOG_LEVEL;
        this.nonceProvider = nonceProvider;
    }

    public void setLogLevel(HttpLoggingInterceptor.Level logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public OneTouchApi getApi(ArrayList<CustomerAccount> accounts, String url) {
        return createOneTouchApi(accounts, sdkApiKey, url);
    }

    @Override
    public OneTouchApi getApi(CustomerAccount account) {
        ArrayList<CustomerAccount> accounts = new ArrayList<>();
        accounts.add(account);
        String url = account.getUrl();
        if (!url.equals("")) {
            return createOneTouchApi(accounts, sdkApiKey, url);
        }
        return null;
    }

    protected OneTouchApi createOneTouchApi(ArrayList<CustomerAccount> accounts, String sdkApiKey, String baseUrl) {
        // serializeNulls writes null fields as JSON null instead of omitting them from request
        // bodies.
        Gson gson = new GsonBuilder().serializeNulls().create();
        HttpLoggingInterceptor loggerInterceptor = new HttpLoggingInterceptor();
        loggerInterceptor.setLevel(logLevel);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new OneTouchRequestInterceptor(sdkApiKey))
                .addInterceptor(new OneTouchSignerInterceptor(accounts, nonceProvider))
                .addInterceptor(loggerInterceptor);
        // Retrofit throws IllegalArgumentException unless baseUrl ends with "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client.build())
                .build();

        return retrofit.create(OneTouchApi.class);
    }
}
