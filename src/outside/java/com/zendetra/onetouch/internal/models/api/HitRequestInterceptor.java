/*
 * Attaches the stored SDK API key as the "sdk_api_key" query parameter on every request passing
 * through this interceptor.
 */
package com.zendetra.onetouch.internal.models.api;

import retrofit.RequestInterceptor;

public class HitRequestInterceptor implements RequestInterceptor {

    private String sdkApiKey;

    public HitRequestInterceptor(String sdkApiKey) {
        this.sdkApiKey = sdkApiKey;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addQueryParam("sdk_api_key", sdkApiKey);
    }
}
