package com.zendetra.authy.api;

import com.zendetra.network.interceptor.ApiKeyInterceptorKt;

/**
 * The API key that the device sends with every request as the api_key parameter.
 */
public class AuthyAPI {

    public static String getDeviceApiKey() {
        return ApiKeyInterceptorKt.API_KEY;
    }
}
