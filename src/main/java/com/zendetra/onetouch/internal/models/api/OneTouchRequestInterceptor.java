package com.zendetra.onetouch.internal.models.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the sdk_api_key query parameter to every request, before the signer interceptor signs it.
 */
public class OneTouchRequestInterceptor implements Interceptor {

    private String sdkApiKey;

    public OneTouchRequestInterceptor(String sdkApiKey) {
        this.sdkApiKey = sdkApiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder()
                .url(request.url().newBuilder().addQueryParameter("sdk_api_key", sdkApiKey).build())
                .build());
    }
}
